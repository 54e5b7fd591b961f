// Stand-in for Epic Fight yesman.epicfight.api.animation.types.EntityState: what the entity's current animation allows.
package yesman.epicfight.api.animation.types;

public class EntityState {
    public static final EntityState DEFAULT_STATE = new EntityState(false);

    private final boolean attacking;

    public EntityState(boolean attacking) {
        this.attacking = attacking;
    }

    public boolean attacking() {
        return this.attacking;
    }
}
