/*
 * Holds one displayed item stack for a shrine block, saves and syncs it, and runs per-tick effects
 * on it. The stack is written under displayed_weapon by m_183515_ and read back by m_142466_,
 * which onDataPacket also calls, so the receiving copy fills the same field. setWeapon and the
 * repair step push changes out through sendBlockUpdate. tick() does two separate jobs: it slowly
 * lowers a damaged item's damage value, and for an Items.f_42686_ in Level.f_46430_ it runs an
 * 800-tick sequence of endermen, bolts and particles that ends by swapping the item and spawning a
 * HealingFairyEntity.
 */
package net.elmeno.mastersword.block.entity;

import javax.annotation.Nullable;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class SwordShrineBlockEntity extends BlockEntity {

    /**
     * Starts as ItemStack.f_41583_; because the field is public, writing it directly skips the
     * sendBlockUpdate that setWeapon performs.
     */
    public ItemStack cachedWeapon;
    /**
     * Counts ticks of the Items.f_42686_ sequence and drives the enderman, bolt and fairy timings;
     * it goes back to 0 at 800 and is not written to the tag.
     */
    private int tickCounter = 0;
    /**
     * Counts ticks while the held item is damaged; each multiple of 400 removes one point of
     * damage. It is not written to the tag either.
     */
    private int repairCounter = 0;

    public SwordShrineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SWORD_SHRINE_BLOCK_ENTITY.get(), pos, state);
        this.cachedWeapon = ItemStack.f_41583_;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The key must match the one written in m_183515_; if the entry is absent the current
        // stack is kept.
        if (tag.m_128425_("displayed_weapon", 10)) {
            this.cachedWeapon = ItemStack.m_41712_(tag.m_128469_("displayed_weapon"));
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        // Written even when the stack is empty, so an emptied shrine is saved as empty too.
        tag.m_128365_("displayed_weapon", this.cachedWeapon.m_41739_(new CompoundTag()));
        super.m_183515_(tag);
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187480_();
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this entity, and onDataPacket unpacks it through m_142466_.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // Sends the packet's tag through the same reader as saved data, so displayed_weapon
        // arrives the same way a reload reads it.
        m_142466_(packet.m_131708_());
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
    }

    public ItemStack getWeapon() {
        return this.cachedWeapon;
    }

    public void setWeapon(ItemStack newItem) {
        this.cachedWeapon = newItem;
        sendBlockUpdate();
    }

    public void sendBlockUpdate() {
        this.m_6596_();
        // Passes the same state as both old and new because the block itself does not change, only
        // the entity data does. f_58857_ must already be set, since it is used here without a
        // check.
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }

    public void tick() {
        if (!f_58857_.f_46443_) {
            // Repair only looks at non-empty stacks that pass m_41763_; the inner m_41768_ test
            // chooses between counting and resetting.
            if (!getWeapon().m_41619_() && getWeapon().m_41763_()) {
                if (getWeapon().m_41768_()) {
                    // Grows on every damaged tick, so the test below fires at 400, 800, 1200 and
                    // so on within one damaged stretch.
                    repairCounter++;

                    // Particle effects
                    double particleChance = f_58857_.f_46441_.m_188501_();
                    double particleThreshold = 0.07; // Adjust value to control particle frequency
                    // A lower threshold gives fewer particles while repairing.
                    if (particleChance < particleThreshold) {
                        double particleX = f_58858_.m_123341_() + 0.5;
                        double particleY = f_58858_.m_123342_() + 0.3; // Adjust height to spawn particles at desired location
                        double particleZ = f_58858_.m_123343_() + 0.5;
                        ParticleHelper.spawnParticle(f_58857_, ParticleTypes.f_123810_, particleX, particleY, particleZ, 0, 0, 0);
                    }

                    // Example: damage 3 becomes 2 at repairCounter 400, 1 at 800 and 0 at 1200,
                    // after which the else branch zeroes the counter.
                    if (repairCounter % 400 == 0) {
                        int maxDurability = getWeapon().m_41776_();  // Get maximum durability of the item
                        int currentDurability = getWeapon().m_41773_();  // Get current damage value

                        // Damage must lie between 1 and maxDurability - 1, so a value at or above
                        // the maximum is left alone and the result never drops below 0.
                        if (currentDurability > 0 && currentDurability < maxDurability) {
                            getWeapon().m_41721_(currentDurability - 1);
                            // The stack was edited in place instead of through setWeapon, so the
                            // sync is triggered here by hand.
                            sendBlockUpdate();
                        }
                    }
                } else {
                    // Reset so that later damage starts a fresh 400-tick count.
                    repairCounter = 0;
                }
            }

            // Checked separately from the repair block above. The dimension key is compared by
            // reference with Level.f_46430_.
            if (getWeapon().m_41720_().equals(Items.f_42686_) && f_58857_.m_46472_() == Level.f_46430_) {
                // Advances only while this condition holds. If the item is taken away partway, the
                // count pauses rather than resets and resumes when it returns.
                tickCounter++;

                // Summon Endermen randomly
                if (tickCounter % 80 == 0 && tickCounter <= 800) {
                    // Endermen are tried on ticks 80, 160 and so on up to 800, ten chances in all.
                    // The offsets span 20 blocks either way, like the 25-block span noted for
                    // bolts.
                    double x = f_58858_.m_123341_() + f_58857_.f_46441_.m_188503_(41) - 20;
                    double z = f_58858_.m_123343_() + f_58857_.f_46441_.m_188503_(41) - 20;
                    // y comes from the MOTION_BLOCKING height of that column, so the enderman is
                    // placed on the top surface rather than at the shrine's height.
                    double y = f_58857_.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos((int) x, f_58858_.m_123342_(), (int) z)).m_123342_();

                    // Check for player within 40 blocks
                    Player nearestPlayer = f_58857_.m_45924_(x, y, z, 40, false);
                    // A chance with no player near the chosen spot is skipped, not retried.
                    if (nearestPlayer != null) {
                        // Spawn an Enderman
                        EnderMan enderman = EntityType.f_20566_.m_20615_(f_58857_);
                        enderman.m_6034_(x, y, z);
                        enderman.m_6710_(nearestPlayer);
                        f_58857_.m_7967_(enderman);
                    }
                }

                // Call lightning randomly around the shrine
                if (tickCounter % 60 >= 0 && f_58857_.f_46441_.m_188501_() < 0.1) {
                    double x = f_58858_.m_123341_() + f_58857_.f_46441_.m_188503_(51) - 25;  // Randomly placed within 25 blocks of the shrine
                    double z = f_58858_.m_123343_() + f_58857_.f_46441_.m_188503_(51) - 25;
                    LightningBolt lightningBolt = new LightningBolt(EntityType.f_20465_, f_58857_);
                    // Uses f_58858_'s own y with no height lookup, so the bolt sits at shrine
                    // level even over a hill or a pit.
                    lightningBolt.m_6034_(x, f_58858_.m_123342_(), z);
                    f_58857_.m_7967_(lightningBolt);
                }

                // Spawn particle ring around the shrine
                for (int i = 0; i < 360; i += 30) {
                    // i runs from 0 to 330 in steps of 30, giving 12 points on a circle of radius
                    // 0.5 centred on the block, drawn again on every tick of the sequence.
                    double angle = Math.toRadians(i);
                    double radius = 0.5; // Adjust the radius as needed
                    double offsetX = radius * Math.cos(angle);
                    double offsetY = 0.5; // Adjust the height of the ring
                    double offsetZ = radius * Math.sin(angle);

                    double particleX = f_58858_.m_123341_() + 0.5 + offsetX;
                    double particleY = f_58858_.m_123342_() + offsetY;
                    double particleZ = f_58858_.m_123343_() + 0.5 + offsetZ;

                    ParticleHelper.spawnParticle(f_58857_, ParticleTypes.f_123799_, particleX, particleY, particleZ, 0, 0, 0);
                }

                // Visual lightning strike on the shrine before Fairy Spawn
                if (tickCounter == 760 || tickCounter == 765 || tickCounter == 770 || tickCounter == 775 || tickCounter == 780 || tickCounter == 785 || tickCounter == 790) {
                    // Fires at 760 through 790 in steps of 5: seven bolts, the last ten ticks
                    // before the fairy step at 800.
                    LightningBolt visualBolt = new LightningBolt(EntityType.f_20465_, f_58857_);
                    visualBolt.m_146884_(f_58858_.m_252807_());
                    visualBolt.m_20874_(true);
                    f_58857_.m_7967_(visualBolt);
                }

                // Spawn helping fairy
                if (tickCounter >= 800) {
                    // Replace the displayed weapon
                    tickCounter = 0;
                    // The counter is reset first, then setWeapon swaps out the Items.f_42686_
                    // stack and syncs, so the sequence restarts only if that item is placed again.
                    this.setWeapon(new ItemStack(ModItems.BLESSED_NETHER_STAR.get()));

                    HealingFairyEntity fairy = ModEntities.HEALING_FAIRY.get().m_20615_(f_58857_);
                    // Creation may return null; in that case only the item swap, the particle and
                    // the sound happen.
                    if (fairy != null) {
                        fairy.m_146884_(f_58858_.m_252807_());
                        f_58857_.m_7967_(fairy);
                    }

                    // Flash and fanfare when the fairy is spawned
                    ParticleHelper.spawnParticle(f_58857_, ParticleTypes.f_123747_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), 0, 0, 0);
                    f_58857_.m_5594_(null, f_58858_, ModSounds.FANFARE_SMALLITEM.get(), SoundSource.PLAYERS, 3.5F, 1.0F);
                }
            }
        }
    }
}
