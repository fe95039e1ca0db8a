// Stand-in for the GPU: a GL20 (and GL10) that accepts every call and answers what libGDX asks
// of a driver. Shaders compile and link, framebuffers are complete, generated handles count up,
// limits are positive, programs have no active attributes or uniforms; everything else returns
// zero. It draws nothing, and pixels read back are empty.
package com.velvotix.games.stubs;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class StubGL implements InvocationHandler {

    private int nextHandle = 1;

    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, new StubGL());
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, new StubGL());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
            // Every glGetString query, and toString, gets this one fixed text. A real driver
            // answers vendor, renderer, version and extensions separately.
            case "glGetString":
                return "OpenGL ES 2.0 stand-in";
            case "glCheckFramebufferStatus":
                // Any framebuffer is reported complete, whereas GL checks its attachments first.
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetIntegerv":
                put(args[1], (Integer) args[0] == GL20.GL_FRAMEBUFFER_BINDING ? 0 : 16);
                return null;
            case "glGetShaderiv":
                // Every shader parameter reads 1, so compiles always succeed, unlike a driver that
                // reports each shader's real status.
                put(args[2], 1);
                return null;
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                put(args[2], pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
                return null;
            default:
                break;
        }
        boolean handleCall = name.startsWith("glGen") || name.startsWith("glCreate")
                || name.equals("glGetUniformLocation") || name.equals("glGetAttribLocation");
        Class<?> type = method.getReturnType();
        if (handleCall && type == int.class) {
            return nextHandle++;
        }
        if (handleCall && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
            IntBuffer handles = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                handles.put(handles.position() + i, nextHandle++);
            }
            return null;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == String.class) {
            return "";
        }
        return null;
    }

    private static void put(Object buffer, int value) {
        IntBuffer params = (IntBuffer) buffer;
        params.put(params.position(), value);
    }
}
