package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * The device's EGL for the tests: Robolectric's is native code that it cannot load, and this class (which
 * Robolectric never instruments) is found here before its own. The cropper asks EGL for the largest texture
 * size: this EGL has one config, whose largest pixel buffer is 4096 pixels wide.
 */
public abstract class EGLContext {
    private static final int MAX_SIZE = 4096;

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
            EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetConfigs":
                        ((int[]) args[3])[0] = 1;
                        if (args[1] != null) ((EGLConfig[]) args[1])[0] = new EGLConfig() {};
                        return true;
                    case "eglGetConfigAttrib":
                        ((int[]) args[3])[0] = (int) args[2] == EGL10.EGL_MAX_PBUFFER_WIDTH ? MAX_SIZE : 0;
                        return true;
                    default:
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
