// Stand-in for Minecraft; not the real code.
package net.minecraft.network.chat;
import com.google.gson.*;
import java.util.*;
public interface Component extends com.mojang.brigadier.Message{
static MutableComponent m_237113_(String s){return new MutableComponent(s,null);}
static MutableComponent m_237115_(String k){return new MutableComponent(null,k);}
static MutableComponent m_237110_(String k,Object... a){return new MutableComponent(null,k,a);}
class Serializer{public static String m_130703_(Component c){return json(c).toString();}
public static MutableComponent m_130701_(String s){return parse(JsonParser.parseString(s));}
static JsonElement json(Component c){MutableComponent m=(MutableComponent)c;JsonObject o=new JsonObject();JsonArray a=new JsonArray(),x=new JsonArray();
if(m.key==null)o.addProperty("text",m.text);else{o.addProperty("translate",m.key);for(Object v:m.args)a.add(v instanceof Component k?json(k):new JsonPrimitive(""+v));if(!a.isEmpty())o.add("with",a);}
m.sib.forEach(s->x.add(json(s)));if(!x.isEmpty())o.add("extra",x);return o;}
static MutableComponent parse(JsonElement e){if(!e.isJsonObject())return m_237113_(e.getAsString());JsonObject o=e.getAsJsonObject();List<Object> a=new ArrayList<>();
if(o.has("with"))o.getAsJsonArray("with").forEach(v->a.add(parse(v)));
MutableComponent m=o.has("translate")?m_237110_(o.get("translate").getAsString(),a.toArray()):m_237113_(o.has("text")?o.get("text").getAsString():"");
if(o.has("extra"))o.getAsJsonArray("extra").forEach(v->m.m_7220_(parse(v)));return m;}}}
