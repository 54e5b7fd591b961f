/*
 * Ocarina that records the first time it is played as an unlocked song, then behaves as
 * OcarinaFairyItem. m_7203_ writes a hasUnlockedSong1 flag into the player's persistent data under
 * Player.PERSISTED_NBT_TAG, then hands the call to the parent. The name is a fixed blue
 * translation key.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class OcarinaOfTimeItem extends OcarinaFairyItem {

    public OcarinaOfTimeItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pHand) {
        ItemStack stack = player.m_21120_(pHand);

        if (stack.m_41720_() instanceof OcarinaOfTimeItem) {
            CompoundTag tag = player.getPersistentData();

            // The sub-tag is created when absent, so the flag set below is written into a compound
            // stored under that key.
            if (!tag.m_128441_(Player.PERSISTED_NBT_TAG)) {
                tag.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
            }

            CompoundTag persistTag = tag.m_128469_(Player.PERSISTED_NBT_TAG);

            // The message shows only on the call that sets the flag. Once the flag is true, later
            // uses go straight to the parent.
            if (!persistTag.m_128441_("hasUnlockedSong1") || !persistTag.m_128471_("hasUnlockedSong1")) {
                persistTag.m_128379_("hasUnlockedSong1", true);
                player.m_5661_(Component.m_237115_("message.mastersword.learned_song_of_time"), true);
            }
        }
        return super.m_7203_(level, player, pHand);
    }

    @Override
    public MutableComponent getName(ItemStack stack) {
        // Ignores both the stack and the parent's name, always returning
        // item.mastersword.ocarina_of_time in blue.
        return Component.m_237115_("item.mastersword.ocarina_of_time").m_130940_(ChatFormatting.BLUE);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return this.getName(stack);
    }
}
