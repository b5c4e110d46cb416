// Stand-in for Minecraft.
package net.minecraft.network.chat;
public interface Component extends com.mojang.brigadier.Message{
static MutableComponent m_237113_(String s){return new MutableComponent(s,null);}
static MutableComponent m_237115_(String k){return new MutableComponent(null,k);}
static MutableComponent m_237110_(String k,Object... a){return new MutableComponent(null,k,a);}
// JSON by gson's reflection on MutableComponent's fields.
class Serializer{public static String m_130703_(Component c){return new com.google.gson.Gson().toJson(c);}
public static MutableComponent m_130701_(String s){return new com.google.gson.Gson().fromJson(s,MutableComponent.class);}}}
