// Stand-in for DataFixerUpper com.mojang.serialization.Lifecycle: stability marker of registered data.
package com.mojang.serialization;

public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle("stable");
    private static final Lifecycle EXPERIMENTAL = new Lifecycle("experimental");
    private final String name;

    private Lifecycle(String name) { this.name = name; }

    public static Lifecycle stable() { return STABLE; }
    public static Lifecycle experimental() { return EXPERIMENTAL; }
    public static Lifecycle deprecated(int since) { return new Lifecycle("deprecated(" + since + ")"); }
    /**
     * Here stable.add(deprecated) stays stable, whereas DataFixerUpper returns the deprecated
     * lifecycle.
     */
    public Lifecycle add(Lifecycle other) { return this == EXPERIMENTAL || other == EXPERIMENTAL ? EXPERIMENTAL : this; }
    @Override public String toString() { return name; }
}
