// Stand-in for Forge; not the real code.
package net.minecraftforge.common;
import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.*;
import org.apache.commons.lang3.tuple.Pair;
public class ForgeConfigSpec{private final List<ConfigValue<?>> values;private final Map<List<String>,String> sections;private CommentedConfig cfg;
ForgeConfigSpec(List<ConfigValue<?>> v,Map<List<String>,String> s){values=v;sections=s;v.forEach(x->x.spec=this);}
public void setConfig(CommentedConfig c){cfg=c;}
public void fill(CommentedConfig c){values.forEach(v->{c.set(v.path,v.def);c.setComment(v.path,v.comment);});sections.forEach(c::setComment);}
public static class Builder{private final List<String> path=new ArrayList<>();private String comment;private final List<ConfigValue<?>> vals=new ArrayList<>();private final Map<List<String>,String> secs=new HashMap<>();
public Builder comment(String... c){comment=String.join("\n",c);return this;}
public Builder push(String n){path.add(n);if(comment!=null)secs.put(List.copyOf(path),comment);comment=null;return this;}
public Builder pop(){path.remove(path.size()-1);return this;}
private <T,V extends ConfigValue<T>> V add(V v,String n,T d,long lo,long hi){v.path=new ArrayList<>(path);v.path.add(n);v.def=d;v.lo=lo;v.hi=hi;v.comment=comment;vals.add(v);comment=null;return v;}
private Builder range(Object lo,Object hi){comment=(comment==null?"":comment+"\n")+"Range: "+lo+" ~ "+hi;return this;}
public <T> ConfigValue<T> define(String n,T d){return add(new ConfigValue<T>(),n,d,0,-1);}
public BooleanValue define(String n,boolean d){return add(new BooleanValue(),n,d,0,-1);}
public IntValue defineInRange(String n,int d,int lo,int hi){return range(lo,hi).add(new IntValue(),n,d,lo,hi);}
public LongValue defineInRange(String n,long d,long lo,long hi){return range(lo,hi).add(new LongValue(),n,d,lo,hi);}
public <T> Pair<T,ForgeConfigSpec> configure(Function<Builder,T> f){T t=f.apply(this);return Pair.of(t,build());}
public ForgeConfigSpec build(){return new ForgeConfigSpec(List.copyOf(vals),secs);}}
// The file's value, or the default where it is missing, of the wrong type or out of range (lo>hi: no range).
public static class ConfigValue<T> implements Supplier<T>{List<String> path;T def;String comment;long lo,hi;ForgeConfigSpec spec;
public T get(){if(spec.cfg==null)throw new IllegalStateException("Cannot get config value before config is loaded.");Object o=spec.cfg.get(path);
if(lo<=hi){if(!(o instanceof Integer||o instanceof Long))return def;long v=((Number)o).longValue();if(v<lo||v>hi)return def;o=def instanceof Integer?(Object)(int)v:(Object)v;}
return def.getClass().isInstance(o)?(T)o:def;}}
public static class BooleanValue extends ConfigValue<Boolean>{}
public static class IntValue extends ConfigValue<Integer>{}
public static class LongValue extends ConfigValue<Long>{}}
