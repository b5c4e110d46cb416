// Stand-in for Minecraft.
package net.minecraft.world.item;
public class CreativeModeTab{public static Builder builder(){return new Builder();}
public interface Output{void m_246326_(Item i);}
public interface DisplayItemsGenerator{void accept(Object params,Output o);}
/**
 * The title, icon and item generator are all ignored here.
 */
public static class Builder{public Builder m_257941_(net.minecraft.network.chat.Component c){return this;}
public Builder m_257737_(java.util.function.Supplier<ItemStack> s){return this;}
public Builder m_257501_(DisplayItemsGenerator g){return this;}
public CreativeModeTab m_257652_(){return new CreativeModeTab();}}}
