package com.cyterex.bolidracing.callbacks;

/**
 * The games services: sign-in, achievements and leaderboards, and the stored sign-in prompt and
 * auto sign-in flags.
 */
public interface Session {
    void unlockAchievement(String achievementId);

    void submitScore(String leaderboardId, long score);

    void setSignInPromptShown(boolean shown);

    boolean isSignedIn();

    void signIn();

    void showLeaderboards();

    void showAchievements();

    boolean isSignInPromptShown();

    boolean isAutoSignIn();
}
