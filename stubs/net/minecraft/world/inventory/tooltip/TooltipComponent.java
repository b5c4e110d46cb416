// Stand-in for Minecraft; not the real code.
package net.minecraft.world.inventory.tooltip;
public interface TooltipComponent{}
