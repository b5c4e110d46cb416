// Stand-in for Forge.
package net.minecraftforge.eventbus;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;
// register takes a class: its static @SubscribeEvent methods.
public class EventBus implements IEventBus{private List<Consumer<Event>> ls=new ArrayList<>();
public void register(Object t){for(Method m:((Class<?>)t).getDeclaredMethods())if(m.isAnnotationPresent(SubscribeEvent.class)&&Modifier.isStatic(m.getModifiers())){m.setAccessible(true);
ls.add(e->{if(m.getParameterTypes()[0].isInstance(e))try{m.invoke(null,e);}catch(ReflectiveOperationException x){EventBus.<RuntimeException>sneak(x instanceof InvocationTargetException i?i.getCause():x);}});}}
static <X extends Throwable> void sneak(Throwable t)throws X{throw (X)t;}
public <T extends Event> void addListener(Consumer<T> c){ls.add(e->deliver((Consumer<Event>)c,e));}
// A lambda's event type is erased: a wrong event fails at its own cast, in a hidden frame, so the top frame is here.
static void deliver(Consumer<Event> c,Event e){try{c.accept(e);}catch(ClassCastException x){String t=x.getStackTrace()[0].getClassName();
if(!t.equals(EventBus.class.getName())&&!t.contains("$$Lambda"))throw x;}}
/**
 * Returns nothing here; Forge's post reports cancellation.
 */
public void post(Event e){List.copyOf(ls).forEach(l->l.accept(e));}}
