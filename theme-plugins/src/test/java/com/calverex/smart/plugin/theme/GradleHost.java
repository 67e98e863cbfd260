/*
 * Plays Gradle's part for a plugin under test by answering Project, extension, source-set, variant
 * and task calls with JDK dynamic proxies and Mockito mocks, whose answers read and write this
 * object's maps and lists. The constructor builds the project and registers "ext" and then
 * "android", so a plugin's apply() finds both at once. Actions a plugin registers (afterEvaluate,
 * doFirst on the merge tasks) only pile up; evaluate() and then merge() run them, in the order a
 * build would. A proxy call that no case handles throws UnsupportedOperationException naming the
 * method, while the Mockito mocks answer unconfigured calls with their defaults.
 */
package com.calverex.smart.plugin.theme;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.android.build.gradle.AppExtension;
import com.android.build.gradle.api.AndroidSourceSet;
import com.android.build.gradle.api.ApplicationVariant;
import com.android.build.gradle.tasks.MergeResources;
import com.android.build.gradle.tasks.MergeSourceSetFolders;

import org.gradle.api.Action;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.file.FileCollection;
import org.gradle.api.tasks.TaskInputs;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part that Gradle plays for a plugin: a project of the Android application plugin
 * with extensions (created, found by name or type), the "ext" properties, source sets main /
 * debug / release, one variant whose resource and asset merge tasks take the plugin's actions.
 * Only what the theme plugins call is answered. evaluate() runs the afterEvaluate actions (the
 * build script has been read); merge() runs the merge tasks' first actions with their inputs.
 */
final class GradleHost {
    /**
     * Root for getProjectDir, for file(path), which resolves relative to it, and for getBuildDir,
     * which is projectDir/build.
     */
    final File projectDir;
    final Project project;
    /**
     * Insertion-ordered, so getByType and findByType return the first registered match: "ext",
     * then "android", then any extension made by create.
     */
    final Map<String, Object> extensions = new LinkedHashMap<>();
    /**
     * Backs the ext extension's set, get and has, so a test can read what the plugin stored.
     */
    final Map<String, Object> extra = new HashMap<>();
    /**
     * Source set name mapped to every entry passed to its res.srcDirs, kept as given (strings stay
     * strings) and appended across calls.
     */
    final Map<String, List<Object>> resDirs = new HashMap<>();
    final Map<String, List<Object>> assetDirs = new HashMap<>();
    /**
     * Held until evaluate(); nothing runs at registration.
     */
    private final List<Action<? super Project>> afterEvaluate = new ArrayList<>();
    /**
     * doFirst actions registered on the resource merge task; merge() runs them before the asset
     * ones.
     */
    private final List<Action<? super Task>> mergeResourcesFirst = new ArrayList<>();
    private final List<Action<? super Task>> mergeAssetsFirst = new ArrayList<>();
    /**
     * Mockito mocks: only doFirst and getInputs are configured below; any other call returns
     * Mockito's default.
     */
    private final MergeResources mergeResources = mock(MergeResources.class);
    private final MergeSourceSetFolders mergeAssets = mock(MergeSourceSetFolders.class);
    /**
     * What the merge tasks' input files iterate; empty until merge() replaces it.
     */
    private List<File> mergeInputs = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        // Object's methods are answered here so a proxy can sit in hash maps and be printed:
        // identity hash, identity equals, and a toString naming the interface.
        return (T) Proxy.newProxyInstance(GradleHost.class.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "hashCode": return System.identityHashCode(p);
                    case "equals": return p == args[0];
                    default: return type.getSimpleName() + " (host)";
                }
            }
            // Every interface method goes to the caller's handler.
            return handler.invoke(p, m, args);
        });
    }

    private static UnsupportedOperationException notHosted(java.lang.reflect.Method m) {
        // The message carries the full method signature, which shows which call a plugin needs
        // that is not answered.
        return new UnsupportedOperationException("The host does not provide " + m);
    }

    GradleHost(File projectDir) {
        this.projectDir = projectDir;
        // get of a name never set returns null; set with the same name replaces the earlier value.
        Object ext = proxy(org.gradle.api.plugins.ExtraPropertiesExtension.class, (p, m, a) -> {
            switch (m.getName()) {
                case "set": extra.put((String) a[0], a[1]); return null;
                case "get": return extra.get(a[0]);
                case "has": return extra.containsKey(a[0]);
                default: throw notHosted(m);
            }
        });
        extensions.put("ext", ext);
        // create instantiates the type through its no-argument constructor, ignores any
        // constructor arguments after the type, and replaces an extension of the same name.
        Object extensionContainer = proxy(org.gradle.api.plugins.ExtensionContainer.class, (p, m, a) -> {
            switch (m.getName()) {
                case "create": {
                    Object made = ((Class<?>) a[1]).getDeclaredConstructor().newInstance();
                    extensions.put((String) a[0], made);
                    return made;
                }
                // An unknown name gives null.
                case "getByName": return extensions.get(a[0]);
                case "getByType":
                case "findByType":
                    for (Object e : extensions.values()) {
                        if (((Class<?>) a[0]).isInstance(e)) {
                            return e;
                        }
                    }
                    // Same scan for both; only getByType throws on no match, findByType returns
                    // null.
                    if (m.getName().equals("getByType")) {
                        throw new IllegalStateException("No extension of type " + a[0]);
                    }
                    return null;
                default: throw notHosted(m);
            }
        });
        // Only hasPlugin(String) is answered, true just for "com.android.application"; the other
        // overloads throw.
        Object plugins = proxy(org.gradle.api.plugins.PluginContainer.class, (p, m, a) -> {
            if (m.getName().equals("hasPlugin") && a[0] instanceof String) {
                return "com.android.application".equals(a[0]);
            }
            throw notHosted(m);
        });
        project = proxy(Project.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getExtensions": return extensionContainer;
                case "getPlugins": return plugins;
                case "getProjectDir": return projectDir;
                case "getBuildDir": return new File(projectDir, "build");
                case "file": return new File(projectDir, String.valueOf(a[0]));
                // Only the Action overload is recorded; any other form of afterEvaluate throws.
                case "afterEvaluate":
                    if (a[0] instanceof Action) {
                        afterEvaluate.add((Action<? super Project>) a[0]);
                        return null;
                    }
                    throw notHosted(m);
                default: throw notHosted(m);
            }
        });
        // Added after "ext", so a type lookup for the Android extension never stops at ext first.
        extensions.put("android", androidExtension());
    }

    /**
     * Each directory set records srcDirs and returns itself, so chained srcDirs calls keep
     * recording into the same list.
     */
    private AndroidSourceSet sourceSet(String name) {
        Object res = proxy(com.android.build.gradle.api.AndroidSourceDirectorySet.class, (p, m, a) -> {
            if (m.getName().equals("srcDirs")) {
                resDirs.computeIfAbsent(name, k -> new ArrayList<>()).addAll(flatten(a));
                return p;
            }
            throw notHosted(m);
        });
        Object assets = proxy(com.android.build.gradle.api.AndroidSourceDirectorySet.class, (p, m, a) -> {
            if (m.getName().equals("srcDirs")) {
                assetDirs.computeIfAbsent(name, k -> new ArrayList<>()).addAll(flatten(a));
                return p;
            }
            throw notHosted(m);
        });
        return proxy(AndroidSourceSet.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getName": return name;
                case "getRes": return res;
                case "getAssets": return assets;
                default: throw notHosted(m);
            }
        });
    }

    /**
     * srcDirs(Object...) arrives as one array in args[0]; an Iterable element is spread one level,
     * e.g. srcDirs("a", List.of("b", "c")) records [a, b, c].
     */
    private static List<Object> flatten(Object[] args) {
        List<Object> out = new ArrayList<>();
        for (Object arg : (Object[]) args[0]) {
            if (arg instanceof Iterable) {
                ((Iterable<?>) arg).forEach(out::add);
            } else {
                out.add(arg);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private AppExtension androidExtension() {
        // Linked so the container iterates main, debug, release in that order.
        Map<String, AndroidSourceSet> sets = new LinkedHashMap<>();
        for (String name : new String[] {"main", "debug", "release"}) {
            sets.put(name, sourceSet(name));
        }
        org.gradle.api.NamedDomainObjectContainer<AndroidSourceSet> container =
                proxy(org.gradle.api.NamedDomainObjectContainer.class, (p, m, a) -> {
                    switch (m.getName()) {
                        // getByName of any other name returns null.
                        case "iterator": return sets.values().iterator();
                        case "getByName": return sets.get(a[0]);
                        default: throw notHosted(m);
                    }
                });
        Object resourcesTask = taskProvider(mergeResources);
        Object assetsTask = taskProvider(mergeAssets);
        // The only variant, named "debug", whose merge tasks are the two mocks above.
        ApplicationVariant variant = proxy(ApplicationVariant.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getName": return "debug";
                case "getMergeResourcesProvider": return resourcesTask;
                case "getMergeAssetsProvider": return assetsTask;
                default: throw notHosted(m);
            }
        });
        org.gradle.api.DomainObjectSet<ApplicationVariant> variants =
                proxy(org.gradle.api.DomainObjectSet.class, (p, m, a) -> {
                    // all(action) runs the action at once with that one variant and keeps nothing
                    // for later.
                    if (m.getName().equals("all") && a[0] instanceof Action) {
                        ((Action<ApplicationVariant>) a[0]).execute(variant);
                        return null;
                    }
                    throw notHosted(m);
                });
        // getFiles hands out a fresh collection each call whose iterator copies mergeInputs at
        // iteration time, so a collection fetched early still sees the list merge() sets later.
        TaskInputs inputs = proxy(org.gradle.api.internal.TaskInputsInternal.class, (p, m, a) -> {
            if (m.getName().equals("getFiles")) {
                return proxy(FileCollection.class, (p2, m2, a2) -> {
                    if (m2.getName().equals("iterator")) {
                        return new ArrayList<>(mergeInputs).iterator();
                    }
                    throw notHosted(m2);
                });
            }
            throw notHosted(m);
        });
        // Both tasks share the same inputs object; doFirst records the action in the task's own
        // list and returns the task for chaining.
        for (Task task : new Task[] {mergeResources, mergeAssets}) {
            List<Action<? super Task>> first = task == mergeResources ? mergeResourcesFirst : mergeAssetsFirst;
            doAnswer(inv -> {
                first.add(inv.getArgument(0));
                return task;
            }).when(task).doFirst(any(Action.class));
            when(task.getInputs()).thenReturn(inputs);
        }
        // Only the source sets and the variants are answered; other getters of the extension
        // return Mockito's defaults, null for objects.
        AppExtension android = mock(AppExtension.class);
        when(android.getSourceSets()).thenReturn(container);
        when(android.getApplicationVariants()).thenReturn(variants);
        return android;
    }

    @SuppressWarnings("unchecked")
    private static Object taskProvider(Task task) {
        // get returns the mock; configure runs the action on it immediately instead of deferring.
        return proxy(org.gradle.api.tasks.TaskProvider.class, (p, m, a) -> {
            switch (m.getName()) {
                case "get": return task;
                case "configure": ((Action<Task>) a[0]).execute(task); return null;
                default: throw notHosted(m);
            }
        });
    }

    /** The build script has been read: the afterEvaluate actions run. */
    void evaluate() {
        // Runs in registration order; calling evaluate() twice runs every action again.
        for (Action<? super Project> action : afterEvaluate) {
            action.execute(project);
        }
    }

    /** The merge tasks run: their first actions get the merged inputs. */
    void merge(List<File> inputs) {
        // Set before any action runs, so getInputs().getFiles() inside a doFirst action iterates
        // these files.
        mergeInputs = inputs;
        for (Action<? super Task> action : mergeResourcesFirst) {
            action.execute(mergeResources);
        }
        for (Action<? super Task> action : mergeAssetsFirst) {
            action.execute(mergeAssets);
        }
    }
}
