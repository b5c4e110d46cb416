// Stand-in for Minecraft; not the real code.
package net.minecraft.network;
import io.netty.buffer.ByteBuf;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import static java.nio.charset.StandardCharsets.UTF_8;
public class FriendlyByteBuf{private final ByteBuf b;
public FriendlyByteBuf(ByteBuf b){this.b=b;}
public FriendlyByteBuf writeBoolean(boolean v){b.writeBoolean(v);return this;}
public boolean readBoolean(){return b.readBoolean();}
public FriendlyByteBuf writeLong(long v){b.writeLong(v);return this;}
public long readLong(){return b.readLong();}
public FriendlyByteBuf m_130130_(int v){for(;(v&-128)!=0;v>>>=7)b.writeByte(v&127|128);b.writeByte(v);return this;}
public int m_130242_(){int v=0,s=0,x;do{x=b.readByte();v|=(x&127)<<s;s+=7;}while((x&128)!=0&&s<35);return v;}
public FriendlyByteBuf m_130070_(String s){return m_130072_(s,32767);}
public FriendlyByteBuf m_130072_(String s,int max){len(s.length(),max);byte[] d=s.getBytes(UTF_8);m_130130_(d.length).b.writeBytes(d);return this;}
public String m_130277_(){return m_130136_(32767);}
public String m_130136_(int max){String s=b.readCharSequence(len(m_130242_(),max*3),UTF_8).toString();len(s.length(),max);return s;}
private static int len(int n,int max){if(n>max||n<0)throw new IllegalArgumentException("String too long: "+n+" > "+max);return n;}
public FriendlyByteBuf m_130077_(UUID u){b.writeLong(u.getMostSignificantBits()).writeLong(u.getLeastSignificantBits());return this;}
public UUID m_130259_(){return new UUID(b.readLong(),b.readLong());}
public FriendlyByteBuf m_130068_(Enum<?> e){return m_130130_(e.ordinal());}
public <T extends Enum<T>> T m_130066_(Class<T> c){return c.getEnumConstants()[m_130242_()];}
public FriendlyByteBuf m_130055_(ItemStack s){writeBoolean(!s.m_41619_());if(s.m_41619_())return this;m_130070_(ForgeRegistries.ITEMS.getKey(s.m_41720_())+"").m_130130_(s.m_41613_()).m_130130_(s.m_41773_());
Map<net.minecraft.world.item.enchantment.Enchantment,Integer> e=s.getAllEnchantments();m_130130_(e.size());e.forEach((k,v)->m_130070_(ForgeRegistries.ENCHANTMENTS.getKey(k)+"").m_130130_(v));return this;}
public ItemStack m_130267_(){if(!readBoolean())return ItemStack.f_41583_;ItemStack s=new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(m_130277_())),m_130242_());s.m_41721_(m_130242_());
for(int n=m_130242_();n-->0;)s.m_41663_(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(m_130277_())),m_130242_());return s;}}
