// Stand-in for Minecraft.
package net.minecraft.world;
public record SimpleMenuProvider(net.minecraft.world.inventory.MenuConstructor c,net.minecraft.network.chat.Component m_5446_){}
