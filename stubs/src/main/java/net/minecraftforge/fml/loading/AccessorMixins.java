// Stand-in for the Mixin transformer Forge's loader runs over the mixin configs a mod lists: here only @Accessor and @Invoker
// interfaces. A target class's instances are then made from a generated subclass that implements the mod's accessor interfaces.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraftforge.api.distmarker.Dist;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

public final class AccessorMixins {
    private static final Map<Class<?>, List<Class<?>>> INTERFACES = new HashMap<>();
    private static final Map<Class<?>, Class<?>> GENERATED = new HashMap<>();

    private AccessorMixins() {
    }

    /** Reads a mixin config (package, "mixins", and "client" on the client) and notes each interface's @Mixin targets. */
    public static synchronized void load(ClassLoader loader, String config) {
        // Only the package, mixins, client and server keys are read; other Mixin config keys, such
        // as plugin or refmap, are ignored here.
        try (InputStream in = loader.getResourceAsStream(config)) {
            if (in == null) return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String pkg = json.get("package").getAsString();
            List<String> names = new ArrayList<>();
            for (String key : FMLEnvironment.dist == Dist.CLIENT ? new String[]{"mixins", "client"} : new String[]{"mixins", "server"}) {
                JsonArray array = json.getAsJsonArray(key);
                if (array != null) array.forEach(e -> names.add(pkg + "." + e.getAsString()));
            }
            for (String name : names) {
                Class<?> iface = Class.forName(name, false, loader);
                for (String target : mixinTargets(loader, name)) {
                    Class<?> targetClass = Class.forName(target, false, loader);
                    INTERFACES.computeIfAbsent(targetClass, k -> new ArrayList<>()).add(iface);
                    GENERATED.remove(targetClass);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("mixin config " + config + " names a missing class", e);
        }
    }

    // @Mixin is kept in the class file only, so its targets are read from the bytes.
    private static List<String> mixinTargets(ClassLoader loader, String name) throws IOException {
        List<String> targets = new ArrayList<>();
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return null;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String attr) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String n, Object value) {
                                    if (attr.equals("value")) targets.add(((Type) value).getClassName());
                                    else if (attr.equals("targets")) targets.add(((String) value).replace('/', '.'));
                                }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return targets;
    }

    /** Makes an instance of the class, or of its generated subclass when mixins target it, with the constructor taking these arguments. */
    public static <T> T construct(Class<T> type, Class<?>[] parameterTypes, Object... args) {
        // Only instances made here get the accessor interfaces, and getClass() on them gives the
        // generated $$Mixins subclass; Mixin instead changes the target class itself, so every
        // instance implements them under the original class.
        try {
            Constructor<?> constructor = implementation(type).getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return type.cast(constructor.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot construct " + type.getName(), e);
        }
    }

    /** The class itself, or the generated subclass of it implementing the accessor interfaces that target it. */
    public static synchronized Class<?> implementation(Class<?> type) {
        List<Class<?>> ifaces = INTERFACES.get(type);
        if (ifaces == null) return type;
        return GENERATED.computeIfAbsent(type, t -> generate(t, ifaces));
    }

    private static Class<?> generate(Class<?> target, List<Class<?>> ifaces) {
        String name = Type.getInternalName(target) + "$$Mixins";
        String superName = Type.getInternalName(target);
        ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
        cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, name, null, superName,
                ifaces.stream().map(Type::getInternalName).toArray(String[]::new));
        // Only public and protected constructors are copied into the subclass, so construct cannot
        // reach a private or package-private constructor of a targeted class, though it can for a
        // class that no mixin targets.
        for (Constructor<?> c : target.getDeclaredConstructors()) {
            if ((c.getModifiers() & (Opcodes.ACC_PUBLIC | Opcodes.ACC_PROTECTED)) == 0) continue;
            String desc = Type.getConstructorDescriptor(c);
            MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", desc, null, null);
            mv.visitCode();
            mv.visitVarInsn(Opcodes.ALOAD, 0);
            int slot = 1;
            for (Type arg : Type.getArgumentTypes(desc)) {
                mv.visitVarInsn(arg.getOpcode(Opcodes.ILOAD), slot);
                slot += arg.getSize();
            }
            mv.visitMethodInsn(Opcodes.INVOKESPECIAL, superName, "<init>", desc, false);
            mv.visitInsn(Opcodes.RETURN);
            mv.visitMaxs(0, 0);
            mv.visitEnd();
        }
        for (Class<?> iface : ifaces) {
            for (Method m : iface.getDeclaredMethods()) {
                // Static interface methods are skipped, so a static @Accessor or @Invoker runs the
                // interface's own body here, while Mixin makes such methods reach the target.
                if (m.isDefault() || java.lang.reflect.Modifier.isStatic(m.getModifiers())) continue;
                writeForwarder(cw, iface, m);
            }
        }
        cw.visitEnd();
        byte[] bytes = cw.toByteArray();
        return new ClassLoader(target.getClassLoader()) {
            Class<?> define() {
                return defineClass(name.replace('/', '.'), bytes, 0, bytes.length);
            }
        }.define();
    }

    // The body boxes the arguments and hands them to dispatch(self, interface, method name, descriptor, args).
    private static void writeForwarder(ClassWriter cw, Class<?> iface, Method m) {
        String desc = Type.getMethodDescriptor(m);
        MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, m.getName(), desc, null, null);
        mv.visitCode();
        mv.visitVarInsn(Opcodes.ALOAD, 0);
        mv.visitLdcInsn(Type.getType(iface));
        mv.visitLdcInsn(m.getName());
        mv.visitLdcInsn(desc);
        Type[] args = Type.getArgumentTypes(desc);
        mv.visitLdcInsn(args.length);
        mv.visitTypeInsn(Opcodes.ANEWARRAY, "java/lang/Object");
        int slot = 1;
        for (int i = 0; i < args.length; i++) {
            mv.visitInsn(Opcodes.DUP);
            mv.visitLdcInsn(i);
            mv.visitVarInsn(args[i].getOpcode(Opcodes.ILOAD), slot);
            box(mv, args[i]);
            mv.visitInsn(Opcodes.AASTORE);
            slot += args[i].getSize();
        }
        mv.visitMethodInsn(Opcodes.INVOKESTATIC, Type.getInternalName(AccessorMixins.class), "dispatch",
                "(Ljava/lang/Object;Ljava/lang/Class;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;", false);
        Type ret = Type.getReturnType(desc);
        if (ret.getSort() == Type.VOID) {
            mv.visitInsn(Opcodes.POP);
        } else {
            unbox(mv, ret);
        }
        mv.visitInsn(ret.getOpcode(Opcodes.IRETURN));
        mv.visitMaxs(0, 0);
        mv.visitEnd();
    }

    private static Type boxed(Type t) {
        return switch (t.getSort()) {
            case Type.BOOLEAN -> Type.getType(Boolean.class);
            case Type.BYTE -> Type.getType(Byte.class);
            case Type.CHAR -> Type.getType(Character.class);
            case Type.SHORT -> Type.getType(Short.class);
            case Type.INT -> Type.getType(Integer.class);
            case Type.LONG -> Type.getType(Long.class);
            case Type.FLOAT -> Type.getType(Float.class);
            case Type.DOUBLE -> Type.getType(Double.class);
            default -> null;
        };
    }

    private static void box(MethodVisitor mv, Type t) {
        Type box = boxed(t);
        if (box != null) {
            mv.visitMethodInsn(Opcodes.INVOKESTATIC, box.getInternalName(), "valueOf", "(" + t.getDescriptor() + ")" + box.getDescriptor(), false);
        }
    }

    private static void unbox(MethodVisitor mv, Type t) {
        Type box = boxed(t);
        if (box == null) {
            mv.visitTypeInsn(Opcodes.CHECKCAST, t.getInternalName());
        } else {
            mv.visitTypeInsn(Opcodes.CHECKCAST, box.getInternalName());
            mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, box.getInternalName(), t.getClassName() + "Value", "()" + t.getDescriptor(), false);
        }
    }

    /** Runs one accessor method: an @Accessor reads or writes the target field, an @Invoker calls the target method. */
    public static Object dispatch(Object self, Class<?> iface, String methodName, String desc, Object[] args) throws Throwable {
        // Each call looks up the interface method and the target field or method again by
        // reflection, where Mixin compiles a direct field access or call into the class.
        Method m = null;
        for (Method candidate : iface.getDeclaredMethods()) {
            if (candidate.getName().equals(methodName) && Type.getMethodDescriptor(candidate).equals(desc)) m = candidate;
        }
        Accessor accessor = m.getAnnotation(Accessor.class);
        if (accessor != null) {
            Field field = findField(self.getClass(), accessor.value().isEmpty() ? strip(methodName, "get", "set", "is") : accessor.value());
            if (args.length == 0) return field.get(self);
            field.set(self, args[0]);
            return null;
        }
        Invoker invoker = m.getAnnotation(Invoker.class);
        if (invoker == null) throw new AbstractMethodError(iface.getName() + "." + methodName + " has no @Accessor or @Invoker");
        Method target = findMethod(self.getClass(), invoker.value().isEmpty() ? strip(methodName, "call", "invoke") : invoker.value(), m.getParameterTypes());
        try {
            return target.invoke(self, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static String strip(String name, String... prefixes) {
        for (String p : prefixes) {
            if (name.startsWith(p) && name.length() > p.length()) {
                return Character.toLowerCase(name.charAt(p.length())) + name.substring(p.length() + 1);
            }
        }
        return name;
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static Method findMethod(Class<?> type, String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
