/*
 * Stand-in for the device's GPU, test class path only: a GL20 (and the GL10 that the surface
 * callbacks take) that draws nothing. Shaders compile and link, framebuffers are complete, each
 * generated object gets a new id, and programs report no active attributes or uniforms.
 */
package com.cyterex.bolidracing.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class DeviceGL implements InvocationHandler {
    private int nextId = 1;

    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, new DeviceGL());
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, new DeviceGL());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            boolean counted = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
            IntBuffer params = (IntBuffer) args[2];
            params.put(params.position(), counted ? 0 : 1);
            return null;
        }
        if (name.equals("glCheckFramebufferStatus")) {
            return GL20.GL_FRAMEBUFFER_COMPLETE;
        }
        if (name.startsWith("glGen") || name.equals("glCreateShader") || name.equals("glCreateProgram")) {
            if (method.getReturnType() == int.class) {
                return nextId++;
            }
            IntBuffer ids = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                ids.put(ids.position() + i, nextId++);
            }
            return null;
        }
        Class<?> type = method.getReturnType();
        if (type == String.class) {
            return "";
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        return null;
    }
}
