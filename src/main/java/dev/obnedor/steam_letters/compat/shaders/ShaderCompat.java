package dev.obnedor.steam_letters.compat.shaders;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * Iris 光影兼容工具类。
 * <p>
 * 通过纯反射调用 Iris API，避免编译期强依赖，确保光影未安装时不会触发任何类加载错误。
 */
public class ShaderCompat {
    /**
     * 光影状态查询器，在类初始化时解析
     */
    private static final BooleanSupplier SHADER_PACK_IN_USE = resolve();

    /**
     * 判断当前是否启用了光影包。
     * <p>
     * 光影未安装或 API 调用失败时默认返回 {@code false}
     *
     * @return {@code true} 表示当前使用了光影包
     */
    public static boolean isShaderPackInUse() {
        // No reflection lookup happens here; the class, instance and method were resolved once at
        // class initialization.
        return SHADER_PACK_IN_USE.getAsBoolean();
    }

    /**
     * 尝试通过反射获取 Iris API 的光影状态查询器。
     * <p>
     * 若类加载或方法调用失败，返回恒 {@code false} 的安全回退实现
     *
     * @return 光影状态查询器，失败时为安全回退实现
     */
    private static BooleanSupplier resolve() {
        // Throwable is caught so that a missing Iris, a linkage error or a failing getInstance all
        // yield the constant-false fallback.
        try {
            Class<?> api = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Object instance = api.getMethod("getInstance").invoke(null);
            Method method = api.getMethod("isShaderPackInUse");
            return () -> {
                try {
                    Object result = method.invoke(instance);
                    // A null or non-Boolean result reads as false.
                    return result instanceof Boolean value && value;
                } catch (Throwable ignored) {
                    return false;
                }
            };
        } catch (Throwable exception) {
            return () -> false;
        }
    }
}
