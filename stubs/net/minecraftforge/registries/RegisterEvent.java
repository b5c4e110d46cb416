// Stand-in for Forge.
package net.minecraftforge.registries;
public class RegisterEvent extends net.minecraftforge.eventbus.api.Event{final IForgeRegistry<?> r;
public RegisterEvent(IForgeRegistry<?> r){this.r=r;}}
