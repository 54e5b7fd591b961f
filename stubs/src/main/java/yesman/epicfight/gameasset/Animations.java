// Stand-in for Epic Fight yesman.epicfight.gameasset.Animations: the animation constants the mod names.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;

public final class Animations {
    public static final StaticAnimation SWEEPING_EDGE = new StaticAnimation(1, "biped/skill/sweeping_edge");

    private Animations() {
    }
}
