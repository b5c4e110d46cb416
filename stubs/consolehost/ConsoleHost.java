// Console host stand-in: loads the mod and plays a client.
package consolehost;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.*;
public class ConsoleHost{private Path dir;private StringBuilder out=new StringBuilder();private String modid;private MinecraftServer server;
private Minecraft mc;private CommandDispatcher<CommandSourceStack> disp;private ServerPlayer cur;
private static class Err extends RuntimeException{Err(String m){super(m);}}
public ConsoleHost(Path gameDir){dir=gameDir;}
public MinecraftServer server(){return server;}
public ServerPlayer player(String name){return server.m_6846_().m_11255_(name);}
private void print(String s){out.append(s).append('\n');}
public void load(Class<?> c)throws Exception{modid=c.getAnnotation(net.minecraftforge.fml.common.Mod.class).value();FMLPaths.gameDir=dir;net.minecraft.network.chat.MutableComponent.loadLang(modid);
var bus=new EventBus();new net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext(bus);var ctx=new ModLoadingContext(modid);mc=new Minecraft();
c.getDeclaredConstructor().newInstance();
for(var r:List.copyOf(ForgeRegistries.ALL))bus.post(new RegisterEvent(r));
for(var e:ctx.configs.entrySet()){Path f=FMLPaths.CONFIGDIR.get().resolve(e.getKey());var spec=e.getValue();
Files.createDirectories(f.getParent());boolean fresh=Files.notExists(f);var w=com.electronwill.nightconfig.core.file.CommentedFileConfig.builder(f).preserveInsertionOrder().build();w.load();
// Only a new file gets defaults written; Forge also corrects and saves an existing file that
// breaks the spec.
if(fresh){spec.fill(w);w.save();}spec.setConfig(w);bus.post(new net.minecraftforge.fml.event.config.ModConfigEvent.Loading());}
bus.post(new FMLCommonSetupEvent());bus.post(new FMLClientSetupEvent());
server=new MinecraftServer(this::print);
disp=new CommandDispatcher<>();MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.RegisterCommandsEvent(disp));check(disp.getRoot());}
private void check(CommandNode<?> n){for(CommandNode<?> k:n.getChildren()){if(k.getType()!=null&&!net.minecraft.commands.synchronization.ArgumentTypeInfos.isClassRecognized(k.getType().getClass()))
throw new IllegalStateException("Unregistered argument type "+k.getType().getClass().getName());check(k);}}
public String exec(String line){String t=line.trim(),rest=t.replaceFirst("^\\S+\\s*","");String[] a=t.split("\\s+");Screen s=mc.f_91080_;
try{if(t.startsWith("/"))try{disp.execute(t.substring(1),new CommandSourceStack(cur));}catch(Exception e){print("error: "+(e instanceof RuntimeException?e:e.getMessage()));}
else switch(a[0]){case ""->{}
case "join"->join(a[1],a.length>2&&a[2].equals("op"));
case "as"->{ServerPlayer p=player(a[1]);if(p==null)throw new Err("unknown player "+a[1]);if(s!=null)s.m_7379_();close();play(p);}
case "give"->give(a);
case "hold"->me().m_150109_().f_35977_=Math.floorMod(Integer.parseInt(a[1]),9);
case "use"->{net.minecraft.world.level.block.Block b=find(ForgeRegistries.BLOCKS,a[1]);ServerPlayer p=me();p.shift=t.contains(" sneak");
try{b.m_6227_(b.m_49966_(),new net.minecraft.world.level.Level(false),new net.minecraft.core.BlockPos(),p,t.contains(" offhand")?InteractionHand.OFF_HAND:InteractionHand.MAIN_HAND,new net.minecraft.world.phys.BlockHitResult());}finally{p.shift=false;}}
case "click"->screen().m_6375_(Double.parseDouble(a[1]),Double.parseDouble(a[2]),a.length>3?Integer.parseInt(a[3]):0);
case "press"->{Screen c=screen();AbstractWidget b=c.widgets().stream().filter(w->w instanceof Button&&w.f_93624_&&w.m_6035_().getString().equals(rest)).findFirst().orElseThrow(()->new Err("no button "+rest));
if(!b.f_93623_)throw new Err("button "+rest+" is inactive");c.m_6375_(b.m_252754_()+b.f_93618_/2.0,b.m_252907_()+b.f_93619_/2.0,0);}
case "type"->{EditBox e=(EditBox)screen().widgets().stream().filter(w->w instanceof EditBox&&w.f_93624_).min(Comparator.comparing(w->!w.focused)).orElseThrow(()->new Err("no edit box"));e.m_94144_(e.m_94155_()+rest);}
case "screen"->{if(s==null)print("(no screen)");else render(s).lines().forEach(this::print);}
case "inv"->{var v=me().m_150109_();for(int i=0;i<36;i++){ItemStack x=v.m_8020_(i);if(x.m_41619_())continue;String e=x.m_41773_()>0?" damage="+x.m_41773_():"";
for(var n:x.getAllEnchantments().entrySet())e+=" "+n.getKey().m_44700_(n.getValue()).getString();print(i+(i==v.f_35977_?"*":"")+"  [item "+x.m_41786_().getString()+" x"+x.m_41613_()+"]"+e);}}
case "move"->move(Integer.parseInt(a[1]),Integer.parseInt(a[2]));
case "close"->{if(s!=null)s.m_7379_();else if(me().f_36096_!=me().f_36095_)me().m_6915_();else throw new Err("nothing open");}
case "quit"->close();
default->throw new Err("unknown verb "+a[0]);}}catch(Err e){print("error: "+e.getMessage());}
sync();String r=out+"";out.setLength(0);return r;}
private ServerPlayer me(){if(cur==null)throw new Err("join NAME first");return cur;}
// Render once before input: screens may build widgets while rendering, as every frame does.
private Screen screen(){Screen s=mc.f_91080_;if(s==null)throw new Err("no screen open");render(s);return s;}
private static GuiGraphics render(Screen s){GuiGraphics g=new GuiGraphics();s.m_88315_(g,-1,-1,0);return g;}
public void close(){if(cur!=null)MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingOut());cur=null;}
private void join(String n,boolean op){if(player(n)!=null)throw new Err(n+" already joined");
ServerPlayer p=new ServerPlayer(server,new com.mojang.authlib.GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:"+n).getBytes()),n));p.permissionLevel=op?4:0;
server.m_6846_().m_11314_().add(p);print(n+" joined the game");if(cur==null)play(p);}
private void play(ServerPlayer p){cur=p;mc.f_91074_=new net.minecraft.client.player.LocalPlayer(p);}
private <T> T find(IForgeRegistry<T> r,String s){T v=r.getValue(new ResourceLocation(s));if(v==null)v=r.getValue(new ResourceLocation(modid,s));if(v==null)throw new Err("unknown id "+s);return v;}
private void give(String[] a){ItemStack s=new ItemStack(find(ForgeRegistries.ITEMS,a[1]));
for(int i=3;i<a.length;i++){String[] kv=a[i].split("=");int v=Integer.parseInt(kv[1]);if(kv[0].equals("damage"))s.m_41721_(v);else s.m_41663_(find(ForgeRegistries.ENCHANTMENTS,kv[0]),v);}
// An overflow throws here; the game's /give drops what does not fit at the player instead.
for(int n=Integer.parseInt(a[2]);n>0;n-=s.m_41741_()){ItemStack p=s.m_255036_(Math.min(n,s.m_41741_()));me().m_150109_().m_36054_(p);if(!p.m_41619_())throw new Err("inventory full");}}
private void move(int from,int to){List<Slot> l=me().f_36096_.f_38839_;Slot f=l.get(from),t=l.get(to);ItemStack s=f.m_7993_(),d=t.m_7993_();
if(s.m_41619_())throw new Err("cannot move from "+from+" to "+to);
// Moves ignore whether the target slot accepts the item; a click in the game checks that first.
if(d.m_41619_()||ItemStack.m_150942_(s,d)){int n=Math.min(s.m_41613_(),s.m_41741_()-d.m_41613_());t.m_5852_(s.m_255036_(d.m_41613_()+n));f.m_5852_(s.m_255036_(s.m_41613_()-n));}
else{t.m_5852_(s);f.m_5852_(d);}}
// Copy the open menu and the inventory to the client after each line, as the game sends them.
private void sync(){if(cur==null)return;var l=mc.f_91074_;var a=cur.f_36096_.f_38839_;var b=l.f_36096_.f_38839_;
if(cur.f_36096_!=cur.f_36095_&&l.f_36096_!=l.f_36095_)for(int i=0;i<Math.min(a.size(),b.size());i++)b.get(i).m_5852_(a.get(i).m_7993_().m_41777_());
for(int i=0;i<36;i++)l.m_150109_().m_6836_(i,cur.m_150109_().m_8020_(i).m_41777_());l.m_150109_().f_35977_=cur.m_150109_().f_35977_;l.permissionLevel=cur.permissionLevel;}
public static void main(String[] args)throws Exception{ConsoleHost h=new ConsoleHost(Path.of("").toAbsolutePath());h.load(Class.forName(args[0]));
var in=new BufferedReader(new InputStreamReader(System.in));for(String l;!"quit".equals(l=in.readLine())&&l!=null;)try{System.out.print(h.exec(l));}catch(Exception e){System.out.println("error: "+e);}
h.close();}}
