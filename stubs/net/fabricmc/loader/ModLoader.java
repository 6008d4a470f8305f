package net.fabricmc.loader;

import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/** Stand-in for Fabric Loader: a system class loader that passes class-path folders' classes through Mixin. */
public class ModLoader extends ClassLoader {
    private final List<Mod> mods = new ArrayList<>();
    private IMixinTransformer transformer;

    /**
     * Mixins must be plain config names here, whereas Fabric Loader also takes objects with a
     * config and an environment, which Gson cannot read into strings.
     */
    record Mod(Map<String, List<String>> entrypoints, List<String> mixins) {}

    public ModLoader(ClassLoader parent) throws IOException {
        super(parent);
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream())) {
                mods.add(new Gson().fromJson(in, Mod.class));
            }
        }
    }

    /** Calls onInitialize on a new instance of each main entrypoint. */
    public static void start() throws ReflectiveOperationException {
        // Runs only main entrypoints, and a mod without that key makes get return null and throw;
        // Fabric Loader runs other entrypoint kinds too and allows a mod without main.
        ModLoader loader = (ModLoader) getSystemClassLoader();
        for (Mod mod : loader.mods) {
            for (String entrypoint : mod.entrypoints.get("main")) {
                Class<?> type = loader.loadClass(entrypoint);
                type.getMethod("onInitialize").invoke(type.getDeclaredConstructor().newInstance());
            }
        }
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        URL url = findLoadedClass(name) != null ? null : getResource(name.replace('.', '/') + ".class");
        // Only classes from class-path folders go through Mixin; classes in jars are left to the
        // parent, unlike Fabric Loader, which transforms mod jars too.
        if (url == null || !url.getProtocol().equals("file") || name.startsWith(ModLoader.class.getName())) {
            return super.loadClass(name, resolve);
        }
        try (InputStream in = url.openStream()) {
            byte[] bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException | ReflectiveOperationException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private IMixinTransformer transformer() throws ReflectiveOperationException {
        if (transformer == null) {
            MixinBootstrap.init();
            mods.forEach(mod -> mod.mixins.forEach(Mixins::addConfiguration));
            var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = ((Service) MixinService.getService()).createTransformer();
        }
        return transformer;
    }

    /** Mixin's service and global properties. */
    public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
        private final Map<IPropertyKey, Object> properties = new HashMap<>();

        record Key(String name) implements IPropertyKey {}

        IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

        public String getName() { return "ModLoader"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return null; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }

        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean run) throws IOException { return getClassNode(name, run, 0); }
        public ClassNode getClassNode(String name, boolean run, int flags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
        public <T> T getProperty(IPropertyKey key, T value) { return (T) properties.getOrDefault(key, value); }
        public String getPropertyString(IPropertyKey key, String value) { return Objects.toString(properties.get(key), value); }
    }
}
