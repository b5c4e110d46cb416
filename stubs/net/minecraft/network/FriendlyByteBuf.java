// Stand-in for Minecraft.
package net.minecraft.network;
import io.netty.buffer.ByteBuf;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import static java.nio.charset.StandardCharsets.UTF_8;
public class FriendlyByteBuf{private ByteBuf b;
public FriendlyByteBuf(ByteBuf b){this.b=b;}
public FriendlyByteBuf writeBoolean(boolean v){b.writeBoolean(v);return this;}
public boolean readBoolean(){return b.readBoolean();}
public FriendlyByteBuf writeLong(long v){b.writeLong(v);return this;}
public long readLong(){return b.readLong();}
// VarInts as plain ints: only this stand-in reads them.
public FriendlyByteBuf m_130130_(int v){b.writeInt(v);return this;}
public int m_130242_(){return b.readInt();}
public FriendlyByteBuf m_130070_(String s){return m_130072_(s,32767);}
/**
 * Checks only the character count and throws IllegalArgumentException; Minecraft also caps the
 * UTF-8 byte length and throws its own codec exceptions.
 */
public FriendlyByteBuf m_130072_(String s,int max){len(s.length(),max);byte[] d=s.getBytes(UTF_8);m_130130_(d.length).b.writeBytes(d);return this;}
public String m_130277_(){return m_130136_(32767);}
public String m_130136_(int max){String s=b.readCharSequence(m_130242_(),UTF_8).toString();len(s.length(),max);return s;}
private static void len(int n,int max){if(n>max)throw new IllegalArgumentException("String too long: "+n+" > "+max);}
public FriendlyByteBuf m_130077_(UUID u){b.writeLong(u.getMostSignificantBits()).writeLong(u.getLeastSignificantBits());return this;}
public UUID m_130259_(){return new UUID(b.readLong(),b.readLong());}
public FriendlyByteBuf m_130068_(Enum<?> e){return m_130130_(e.ordinal());}
public <T extends Enum<T>> T m_130066_(Class<T> c){return c.getEnumConstants()[m_130242_()];}
// An empty stack goes as air x0.
public FriendlyByteBuf m_130055_(ItemStack s){m_130070_(ForgeRegistries.ITEMS.getKey(s.m_41720_())+"").m_130130_(s.m_41613_()).m_130130_(s.m_41773_());
// Damage and enchantments go as plain fields, unlike Minecraft, which writes the stack's tag.
Map<net.minecraft.world.item.enchantment.Enchantment,Integer> e=s.getAllEnchantments();m_130130_(e.size());e.forEach((k,v)->m_130070_(ForgeRegistries.ENCHANTMENTS.getKey(k)+"").m_130130_(v));return this;}
public ItemStack m_130267_(){ItemStack s=new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(m_130277_())),m_130242_());s.m_41721_(m_130242_());
for(int n=m_130242_();n-->0;)s.m_41663_(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(m_130277_())),m_130242_());return s;}}
