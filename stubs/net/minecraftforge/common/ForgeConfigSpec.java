// Stand-in for Forge.
package net.minecraftforge.common;
import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.*;
import org.apache.commons.lang3.tuple.Pair;
public class ForgeConfigSpec{private List<ConfigValue<?>> values=new ArrayList<>();private Map<List<String>,String> comments=new HashMap<>();private CommentedConfig cfg;
public void setConfig(CommentedConfig c){cfg=c;}
public void fill(CommentedConfig c){values.forEach(v->c.set(v.path,v.def));comments.forEach(c::setComment);}
public static class Builder{private ForgeConfigSpec spec=new ForgeConfigSpec();private List<String> path=new ArrayList<>();private String comment;
public Builder comment(String... c){comment=String.join("\n",c);return this;}
public Builder push(String n){path.add(n);take(List.copyOf(path));return this;}
public Builder pop(){path.remove(path.size()-1);return this;}
private void take(List<String> p){if(comment!=null)spec.comments.put(p,comment);comment=null;}
private <T,V extends ConfigValue<T>> V add(V v,String n,T d,long lo,long hi){if(lo<=hi)comment=(comment==null?"":comment+"\n")+"Range: "+lo+" ~ "+hi;v.path=new ArrayList<>(path);v.path.add(n);v.def=d;v.lo=lo;v.hi=hi;v.spec=spec;take(v.path);spec.values.add(v);return v;}
public <T> ConfigValue<T> define(String n,T d){return add(new ConfigValue<T>(),n,d,0,-1);}
public BooleanValue define(String n,boolean d){return add(new BooleanValue(),n,d,0,-1);}
public IntValue defineInRange(String n,int d,int lo,int hi){return add(new IntValue(),n,d,lo,hi);}
public LongValue defineInRange(String n,long d,long lo,long hi){return add(new LongValue(),n,d,lo,hi);}
public <T> Pair<T,ForgeConfigSpec> configure(Function<Builder,T> f){T t=f.apply(this);return Pair.of(t,build());}
public ForgeConfigSpec build(){return spec;}}
// The file's value, or the default where it is missing, of the wrong type or out of range (lo>hi: no range).
public static class ConfigValue<T> implements Supplier<T>{List<String> path;T def;long lo,hi;ForgeConfigSpec spec;
/**
 * Checks type and range on each read, where Forge corrects the loaded file instead.
 */
public T get(){if(spec.cfg==null)throw new IllegalStateException("Cannot get config value before config is loaded.");Object o=spec.cfg.get(path);
if(lo<=hi&&(o instanceof Integer||o instanceof Long)){long v=((Number)o).longValue();o=v<lo||v>hi?def:def instanceof Integer?(Object)(int)v:v;}
return def.getClass().isInstance(o)?(T)o:def;}}
public static class BooleanValue extends ConfigValue<Boolean>{}
public static class IntValue extends ConfigValue<Integer>{}
public static class LongValue extends ConfigValue<Long>{}}
