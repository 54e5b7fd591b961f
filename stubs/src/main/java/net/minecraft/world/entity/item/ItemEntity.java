// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.item.ItemEntity: an item stack lying in the world; players within reach pick it up.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import org.jetbrains.annotations.Nullable;

public class ItemEntity extends Entity {
    private static final int INFINITE_PICKUP_DELAY = 32767;
    private static final int INFINITE_LIFETIME = -32768;

    private ItemStack stack = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    /**
     * Only saved and loaded here; in the game, damage lowers it and the item is removed at zero.
     */
    private int health = 5;
    @Nullable
    private UUID thrower;
    @Nullable
    private UUID target;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2 - 0.1, 0.2, level.f_46441_.m_188500_() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.m_20334_(dx, dy, dz);
        this.m_32045_(stack);
    }

    public ItemStack m_32055_() {
        return stack;
    }

    public ItemStack getItem() {
        return m_32055_();
    }

    public void m_32045_(ItemStack stack) {
        this.stack = stack;
    }

    public void setItem(ItemStack stack) {
        m_32045_(stack);
    }

    public void m_32010_(int delay) {
        this.pickupDelay = delay;
    }

    public void setPickUpDelay(int delay) {
        m_32010_(delay);
    }

    public void m_32060_() {
        this.pickupDelay = 10;
    }

    public void setDefaultPickUpDelay() {
        m_32060_();
    }

    public void m_32061_() {
        this.pickupDelay = 0;
    }

    public void setNoPickUpDelay() {
        m_32061_();
    }

    public void m_32062_() {
        this.pickupDelay = INFINITE_PICKUP_DELAY;
    }

    public void setNeverPickUp() {
        m_32062_();
    }

    public boolean m_32063_() {
        return pickupDelay > 0;
    }

    public boolean hasPickUpDelay() {
        return m_32063_();
    }

    public int getPickupDelay() {
        return pickupDelay;
    }

    public void m_32064_() {
        this.age = INFINITE_LIFETIME;
    }

    public void setExtendedLifetime() {
        m_32064_();
    }

    public int m_32059_() {
        return age;
    }

    public int getAge() {
        return m_32059_();
    }

    public void m_32052_(@Nullable UUID thrower) {
        this.thrower = thrower;
    }

    public void setThrower(@Nullable UUID thrower) {
        m_32052_(thrower);
    }

    @Nullable
    public UUID getThrower() {
        return thrower;
    }

    public void m_266426_(@Nullable UUID target) {
        this.target = target;
    }

    public void setTarget(@Nullable UUID target) {
        m_266426_(target);
    }

    @Override
    public void tick() {
        if (stack.m_41619_()) {
            this.m_146870_();
            return;
        }
        super.tick();
        if (pickupDelay > 0 && pickupDelay != INFINITE_PICKUP_DELAY) {
            --pickupDelay;
        }
        // Gravity applies even in water or lava here; the game makes items rise there instead.
        if (!this.m_20068_() && !this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0, -0.04, 0.0));
        }
        // Unlike the game, nearby item stacks are never merged.
        Vec3 motion = this.m_20184_();
        if (this.m_20096_() && motion.f_82480_ < 0.0) {
            motion = new Vec3(motion.f_82479_, 0.0, motion.f_82481_);
        }
        this.m_6478_(MoverType.SELF, motion);
        if (!this.f_19853_.f_46443_ && !this.f_19853_.m_8055_(this.m_20183_().m_7495_()).m_60795_()
                && this.m_20186_() - this.m_20183_().m_123342_() < 0.05) {
            this.m_6853_(true);
        }
        // Ground friction is fixed at 0.6 here; the game uses the friction of the block below, so
        // items slide on ice.
        float friction = this.m_20096_() ? 0.6F * 0.98F : 0.98F;
        this.m_20256_(this.m_20184_().m_82542_(friction, 0.98, friction));
        if (age != INFINITE_LIFETIME) {
            ++age;
        }
        // Discards at once; the game first posts the Forge item expire event, which can extend the
        // lifespan.
        if (!this.f_19853_.f_46443_ && age >= lifespan) {
            this.m_146870_();
        }
    }

    @Override
    public void playerTouch(Player player) {
        if (this.f_19853_.f_46443_ || pickupDelay > 0) {
            return;
        }
        EntityItemPickupEvent pickupEvent = new EntityItemPickupEvent(player, this);
        if (MinecraftForge.EVENT_BUS.post(pickupEvent)) {
            return;
        }
        ItemStack itemStack = this.m_32055_();
        int count = itemStack.m_41613_();
        ItemStack copy = itemStack.m_41777_();
        boolean allowed = pickupEvent.getResult() == Event.Result.ALLOW;
        // Unlike the game, a targeted item never opens to other players in its last 200 ticks, and
        // no pickup animation or statistic follows.
        if ((target == null || target.equals(player.m_20148_()))
                && (allowed || count <= 0 || player.m_150109_().m_36054_(itemStack))) {
            copy.m_41764_(copy.m_41613_() - this.m_32055_().m_41613_());
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, copy));
            if (itemStack.m_41619_()) {
                this.m_146870_();
                itemStack.m_41764_(count);
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128376_("Health", (short) health);
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        tag.m_128405_("Lifespan", lifespan);
        if (thrower != null) {
            tag.m_128362_("Thrower", thrower);
        }
        if (target != null) {
            tag.m_128362_("Owner", target);
        }
        if (!stack.m_41619_()) {
            tag.m_128365_("Item", stack.m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        health = tag.m_128448_("Health");
        age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) {
            pickupDelay = tag.m_128448_("PickupDelay");
        }
        if (tag.m_128441_("Lifespan")) {
            lifespan = tag.m_128451_("Lifespan");
        }
        if (tag.m_128403_("Thrower")) {
            thrower = tag.m_128342_("Thrower");
        }
        if (tag.m_128403_("Owner")) {
            target = tag.m_128342_("Owner");
        }
        stack = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (stack.m_41619_()) {
            this.m_146870_();
        }
    }
}
