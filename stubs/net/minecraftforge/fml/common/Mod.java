// Stand-in for Forge's @Mod (Minecraft 1.8.9), not the real one: what the loader reads of a mod's main class.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String modid();

    String name() default "";

    String version() default "";

    /** The IModGuiFactory class that gives the mod its config screen. */
    String guiFactory() default "";

    boolean clientSideOnly() default false;

    String acceptedMinecraftVersions() default "";

    /** The static field the loader sets to the mod's instance. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Instance {
        String value() default "";
    }

    /** A method the loader calls with its life-cycle event. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface EventHandler {
    }
}
