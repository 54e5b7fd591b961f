/*
 * Attaches model-override predicates to the mod's items so that their item models can change with
 * the state of the stack and its holder. addCustomItemProperties is the entry point. It passes
 * each item to one helper per kind: shields get a blocking value, the bow gets pull and pulling
 * values, and the four hook items each get a shot_hook value read from the stack's ShotHook flag.
 * Every predicate returns 0.0 or 1.0 except pull, which is a fraction.
 */
package net.elmeno.mastersword.util;

import net.elmeno.mastersword.item.ModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ModItemProperties {

    /**
     * The six shields share makeShield. Each hook item has its own helper, but all four helpers
     * register the same predicate.
     */
    public static void addCustomItemProperties() {
        makeShield(ModItems.HYLIANSHIELD.get());
        makeShield(ModItems.OLD_RUSTY_SHIELD.get());
        makeShield(ModItems.FIGHTERS_SHIELD.get());
        makeShield(ModItems.HYLIAN_SHIELD_DARK.get());
        makeShield(ModItems.MIRROR_SHIELD_OOT.get());
        makeShield(ModItems.MIRROR_SHIELD_ALTTP.get());
        makeBow(ModItems.FAIRY_BOW.get());
        makeHookshot(ModItems.HOOKSHOT.get());
        makeLongshot(ModItems.LONGSHOT.get());
        makeEndershot(ModItems.ENDERSHOT.get());
        makeHypershot(ModItems.HYPERSHOT.get());
    }

    private static void makeShield(Item shield) {
        // Returns 1.0 only when there is a holder, its m_6117_() is true, and m_21211_() returns
        // this very stack instance, which is a reference comparison rather than an item match.
        // Otherwise it returns 0.0, including for stacks drawn with no entity. The one-argument
        // ResourceLocation falls in the default minecraft namespace.
        ItemProperties.register(shield, new ResourceLocation("blocking"),
                (pStack, pLevel, pEntity, pSeed) -> pEntity != null && pEntity.m_6117_()
                        && pEntity.m_21211_() == pStack ? 1.0F : 0.0F);
    }
    private static void makeBow(Item bow) {
        ItemProperties.register(bow, new ResourceLocation("pull"), (pStack, pLevel, pEntity, pSeed) -> {
            if (pEntity == null) {
                return 0.0F;
            } else {
                // Pull is m_41779_() minus m_21212_(), divided by 20, with no upper clamp. For
                // example, a gap of 10 gives 0.5 and a gap of 30 gives 1.5. Any stack other than
                // the one m_21211_() returns reads 0.
                return pEntity.m_21211_() != pStack ? 0.0F : (float)(pStack.m_41779_() - pEntity.m_21212_()) / 20.0F;
            }
        });
        ItemProperties.register(bow, new ResourceLocation("pulling"), (pStack, pLevel, pEntity, pSeed) -> {
            // Uses the same three-part test as the shield's blocking predicate.
            return pEntity != null && pEntity.m_6117_() && pEntity.m_21211_() == pStack ? 1.0F : 0.0F;
        });
    }

    private static void makeHookshot(Item hookshot) {
        // Registered in the mastersword namespace. A null entity fails instanceof, so it reads 0,
        // as does any holder that is not a Player, whatever the stack's ShotHook flag says.
        ItemProperties.register(hookshot, new ResourceLocation("mastersword", "shot_hook"), (pStack, pLevel, pLivingEntity, pSeed) -> {
            if (pLivingEntity instanceof Player) {
                // The ShotHook boolean in the stack's compound tag chooses between 1.0 and 0.0.
                boolean shotHook = pStack.m_41784_().m_128471_("ShotHook");
                return shotHook ? 1.0F : 0.0F;
            }
            return 0.0F;
        });
    }

    private static void makeLongshot(Item hookshot) {
        // Registers the same predicate as makeHookshot, here on the LONGSHOT item. The parameter
        // keeps the name hookshot.
        ItemProperties.register(hookshot, new ResourceLocation("mastersword", "shot_hook"), (pStack, pLevel, pLivingEntity, pSeed) -> {
            if (pLivingEntity instanceof Player) {
                boolean shotHook = pStack.m_41784_().m_128471_("ShotHook");
                return shotHook ? 1.0F : 0.0F;
            }
            return 0.0F;
        });
    }
    private static void makeEndershot(Item hookshot) {
        ItemProperties.register(hookshot, new ResourceLocation("mastersword", "shot_hook"), (pStack, pLevel, pLivingEntity, pSeed) -> {
            if (pLivingEntity instanceof Player) {
                boolean shotHook = pStack.m_41784_().m_128471_("ShotHook");
                return shotHook ? 1.0F : 0.0F;
            }
            return 0.0F;
        });
    }
    private static void makeHypershot(Item hookshot) {
        ItemProperties.register(hookshot, new ResourceLocation("mastersword", "shot_hook"), (pStack, pLevel, pLivingEntity, pSeed) -> {
            if (pLivingEntity instanceof Player) {
                boolean shotHook = pStack.m_41784_().m_128471_("ShotHook");
                return shotHook ? 1.0F : 0.0F;
            }
            return 0.0F;
        });
    }

}
