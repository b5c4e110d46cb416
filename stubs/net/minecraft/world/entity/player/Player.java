// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
import com.mojang.authlib.GameProfile;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
public abstract class Player{private Inventory inv=new Inventory(this);private GameProfile gp;public boolean shift;public int permissionLevel;
public final AbstractContainerMenu f_36095_;public AbstractContainerMenu f_36096_;
protected Player(GameProfile g){gp=g;f_36095_=f_36096_=new AbstractContainerMenu(null,0){{for(int i=0;i<36;i++)m_38897_(new Slot(inv,i,0,0));}
public boolean m_6875_(Player p){return true;}
public ItemStack m_7648_(Player p,int i){return ItemStack.f_41583_;}};}
public java.util.UUID m_20148_(){return gp.getId();}
public boolean m_6144_(){return shift;}
public boolean m_20310_(int n){return permissionLevel>=n;}
public Inventory m_150109_(){return inv;}
public GameProfile m_36316_(){return gp;}
public String m_6302_(){return gp.getName();}
public ItemStack m_21205_(){return inv.m_8020_(inv.f_35977_);}
/**
 * The off hand is ignored here.
 */
public void m_21008_(InteractionHand h,ItemStack s){if(h==InteractionHand.MAIN_HAND)inv.m_6836_(inv.f_35977_,s);}
/**
 * Drops nothing and returns null, unlike Minecraft.
 */
public Object m_36176_(ItemStack s,boolean b){return null;}
public void m_6915_(){f_36096_=f_36095_;}}
