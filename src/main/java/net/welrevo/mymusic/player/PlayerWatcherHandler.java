package net.welrevo.mymusic.player;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityMinecart;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.UseHoeEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.welrevo.mymusic.Main;

/**
 * Signal ids 0 to STATES_NB-1 are the fixed states below, and STATES_NB itself is the
 * out-of-nether signal (INNETHER+1 = 17). Sub-event ids are handed out from STATES_NB+1 = 18
 * upward.
 */
public class PlayerWatcherHandler
{
	//This class watch for any Events happening to the player, and do something if any of its
	//states changes (for example is smaller than a value, under ground altitude, is eating...)
	//and send this to mcMusicPlay thru a specific file
	
	public static final int BURNIN=0;
	public static final int CULTIVATE=1;
	public static final int EATING=2;
	public static final int EXPLORE=3;
	public static final int FIGHT=4;
	public static final int INBOAT=5;
	public static final int INTERACTIN=6;
	public static final int JUMPIN=7;
	public static final int LOWLIFE=8;
	public static final int MINECART=9;
	public static final int RIDEHORSE=10;
	public static final int RUNNIN=11;
	public static final int SNEAKIN=12;
	public static final int SWIMMIN=13;
	public static final int UNDERGROUND=14;
	public static final int WAKINUP=15;
	public static final int INNETHER=16; //out of the nether is INNETHER+1
	/**
	 * Sizes the signals buffer and the subEventList rows. Sub-event numbering also starts after
	 * it, so adding a state shifts every sub-event id.
	 */
	public static final int STATES_NB=17;
	
	/**
	 * Sub-event text format: each SUBCLOSER-ended line is a row number, then SUBOPENER, then
	 * entries split by SUBSEPERATOR. Only what follows the first ':' of an entry is kept.
	 */
	public static final String SUBOPENER="\b";
	public static final String SUBCLOSER="\n";
	public static final String SUBSEPERATOR="\f";
	/**
	 * SUBREPLACECHAR followed by one argument char marks a placeholder in SubEvent.mainExpr, which
	 * checkSubEvents replaces with true or false.
	 */
	public static final String SUBREPLACECHAR="\r";
	public static final char SUBLISTMARK='~';
	
	public int undergroundLevel;
	public int lowLifeLevel;
	public int exploreSize;

	//current delay before allowed to send another signal (avoid spam of slow streams)
	private int delay;

	//Last time of sending each kind of signal... 
	private long[] lastSentSig;
	
	//previously saved signals, used in file mode
	private int[] signals;
	//index of the new one
	private int signalIndex;
	
	//port Number to connect
	private int portNumber;

	//keep track of life to know if it's hurted
	private float lastKnownHealth;
	//keep track for file mode to logrotate
	private long lastWrite;
	//telling if we stop now (because mcMusicPlay has crashed)
	private boolean stopNow;
	//if it's multiplayer
	private boolean isMP;
	private boolean isInFileMode;

	//the known world area
	private KnownArea knownArea = new KnownArea();
	//current save game files path
	private String currentGame;
	//the fifo, 2 for alernated mode between the 2
	private static final File[] files = {new File("config/mood1"), new File("config/mood2")};
	private static final int fsize = 65536;
	private FileOutputStream fos;
	private Socket socket;
	//parent ref (Main, not mcMusicplayin !!!)
	private Main parent;
	//how many area we have visiter since the beginning of this session
	private int nbNewArea;
	//after hit this much new area, we will backup the file
	private static final int writeAreaEveryXNew=3;
	//list of list of sub events object, ordered by parent sig id
	private ArrayList<ArrayList<SubEvent> > subEventList=new ArrayList<ArrayList<SubEvent> >(STATES_NB);
	//for evaluating condition to catch
	private ScriptEngineManager manager;
	private ScriptEngine engine;
	
	public PlayerWatcherHandler(Main parent, int port, boolean inFileMode
								, String subEventFileContent)
	{
		//enforce to new ArrayList with right size
		for (int i=0;i<STATES_NB;i++)subEventList.add(new ArrayList<SubEvent>());
		// getEngineByName returns null when no engine is registered under that name.
		manager = new ScriptEngineManager(ClassLoader.getSystemClassLoader());
		engine = manager.getEngineByName("JavaScript");
		this.parent=parent;
		this.portNumber=port;
		this.isInFileMode=inFileMode;
		undergroundLevel=20;
		lowLifeLevel=6;
		exploreSize=100;
		isMP=true;
		delay=1000;//1sec
		lastKnownHealth=20;
		signals=new int[STATES_NB];
		signalIndex=0;
		lastWrite=0;
		stopNow=false;
		// In file mode sendSignal stops when the file it is about to open already exists, so files
		// left from an earlier run are removed here.
		for (int i=0;i<files.length;i++)
		{
			files[i].delete();
		}
		// Ids up to STATES_NB are taken by fixed states, including out-of-nether, so sub-events
		// start one above.
		int curId=STATES_NB+1;
		//subEvent parsin
		for (String subev:subEventFileContent.split(SUBCLOSER))
        {
        	//if line is a valid stat declaration
        	if (subev.isEmpty()==false)
        	{
	        	//eID=1 means could be various A~start, A~food
	        	int curRow=Integer.parseInt(subev.substring(0, subev.indexOf(SUBOPENER)));
	        	// The row number must parse as an int and be below STATES_NB, or the constructor
	        	// throws.
	        	subev=subev.substring(subev.indexOf(SUBOPENER)+1);
	        	for (String subevnt:subev.split(SUBSEPERATOR))
	        	{
	        		// Ids follow file order across all rows, so reordering lines changes the ids
	        		// that get sent.
	        		subEventList.get(curRow).add(new SubEvent(curId
	        					,subevnt.substring(subevnt.indexOf(":")+1)));
	        		curId++;
	        	}
        	}
        }
		// Covers every fixed and sub-event id. Starting at 0 lets the first send of each id pass
		// the throttle.
		lastSentSig=new long[curId];//everythink initialised to 0
		nbNewArea=0;
		socket=null;
	}
	
	/**
	 * Sends each id at most once per delay ms. The timestamp is set before sending, so a failed
	 * send still counts. After a failure stopNow blocks all throttled signals until the next
	 * connection, while direct sendSignal calls do not check it.
	 */
	private void sendSignalNoSpam(int sig)
	{
		//check is connection went bad
		if (stopNow) return;
		//send Signal if last signal sent was more than delay msec before
		Date t= new Date();
		// With delay 1000 and the last send at 10000 ms, a call at 10900 is dropped and one at
		// 11001 is sent.
		if ( (t.getTime()-lastSentSig[sig])>delay )
		{
			lastSentSig[sig]=t.getTime();
			if (sendSignal(sig)==false)
			{
				stopNow=true;
				System.out.println("/////////////Stopping now !!!");
			}
		}
	}
	
	//to treat inputs changes from mc gui watch file modification
	@SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event)
	{
	    if (event.modID.equals(Main.MODID))
	    {
	        Main.config.save();//must be first !!!!
	        undergroundLevel=Main.config.getInt("underground", "general",
	        									20, 0, 200, "underground Y");
	        lowLifeLevel=Main.config.getInt("lowLife", "general",
					6, 0, 19, "lowLife level");
	        // Explore cells are posX and posZ divided by this, so changing it makes cells stored
	        // in an existing area file mean different places.
	        exploreSize=Main.config.getInt("exploreSize", "general",
	        		100, 10, 1000, "read McMusicPlayer Help before changing this !");
	    }
	}
	
	//getting player feet block
	private Block getFeetBlock(Entity parEntity)
	{
		int blockX=MathHelper.func_76128_c(parEntity.field_70165_t);
		// Y is one below the value read, so the block looked up is the one under that height.
		int blockY=MathHelper.func_76128_c(parEntity.func_174813_aQ().field_72338_b)-1;
		int blockZ=MathHelper.func_76128_c(parEntity.field_70161_v);
		return parEntity.field_70170_p.func_180495_p(new BlockPos(blockX, blockY, 
															  blockZ)).func_177230_c();
	}
	
	/**
	 * currentGame must be set by initSock before this runs. A read failure only prints, keeping
	 * the previous knownArea.
	 */
	private void loadKnownArea()
	{
		File areaFile= new File ("config/mcMusicArea"+currentGame+".ser");
		if (areaFile.exists())
		{
			try (FileInputStream fis = new FileInputStream(areaFile);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
				knownArea = (KnownArea) ois.readObject();
			}
			catch (IOException e)
			{
				System.out.println(e.getMessage());
			}
			catch (ClassNotFoundException e)
			{
				System.out.println(e.getMessage());
			}
			
		}
	}
	
	@SubscribeEvent
	public void initSock(WorldEvent.Load evt)
	{
		isMP=true;
		// isMP stays true only when both calls return non-null.
		if (Minecraft.func_71410_x()==null
			||Minecraft.func_71410_x().func_147104_D()==null)
		{
			isMP=false;
		}
		//if solo or host with integrated server :
		int i;
		if (isMP==false)
		{
			currentGame=DimensionManager.getCurrentSaveRootDirectory().getAbsolutePath();
			// Takes the later of the two separator kinds. For example ".../saves/MyWorld" becomes
			// "MyWorld", and with no separator i is -1 and the whole path is kept.
			i=currentGame.lastIndexOf("/");
			int j=currentGame.lastIndexOf("\\");
			i=i>j?i:j;
			currentGame=currentGame.substring(i+1);
		}
		else
		{
			//caring for not to add stuff with ":" in the file name, that's not good for windows
			currentGame=Minecraft.func_71410_x()
											   .func_147104_D().field_78845_b
											   .replace(':', 'p').replace('/', '-');
		}

		loadKnownArea();
		
		//open channel to mcMusicPlay
		if (isInFileMode==false)
		{
			try
			{
				//in case it's reloading some world, we should fire another socket
				if (socket != null) socket.close();
				socket = new Socket("127.0.0.1", portNumber);//must be started ahead !!!
				stopNow=false;
			}
			catch (Exception e)
			{
				System.out.println("Seems mcMusicPlayer was not started");
				stopNow=true;
				
			}
		}
	}
	
	//save the explored area
	@SubscribeEvent
	public void saveKnownArea(WorldEvent.Unload e)
	{
		// Also called with null from mightBeExplorin; the event is not used. Write failures only
		// print a stack trace.
		File areaFile= new File ("config/mcMusicArea"+currentGame+".ser");
		
		try {
			FileOutputStream fos = new FileOutputStream(areaFile);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(knownArea);
			fos.close();
			oos.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@SubscribeEvent
	public void jumpin(LivingEvent.LivingJumpEvent e)
	{
		
		// In multiplayer only the local player counts. The instanceof test also drops jumps by
		// other living entities in single player.
		if ((isMP && e.entityLiving!=Minecraft.func_71410_x().field_71439_g)
				||!(e.entityLiving instanceof EntityPlayer))return;
	
		EntityPlayer theplayer=(EntityPlayer)e.entity;
		//will be played only if it's the player jumping
		int r=checkSubEvents(JUMPIN,getFeetBlock(theplayer)
				,theplayer.func_71045_bC(), theplayer.field_71071_by);
		// Jump and explore go through sendSignal directly: no per-signal throttle and not held
		// back by stopNow.
		if (r!=-1)
			sendSignal(r);
		else
			sendSignal(JUMPIN);	
	}
	
	@SubscribeEvent
	public void mightBeExplorin(EntityEvent.EnteringChunk e)
	{
		// Returns unless the local player exists and its field_71093_bK is 0.
		if (Minecraft.func_71410_x()==null||Minecraft.func_71410_x().field_71439_g==null
				||Minecraft.func_71410_x().field_71439_g.field_71093_bK!=0)return;
		if (!(e.entity instanceof EntityPlayer))return;
		EntityPlayer theplayer=(EntityPlayer)e.entity;
		// The int cast truncates toward zero. With exploreSize 100, x 150 gives 1 and x -150 gives
		// -1, but both -99 and 99 give 0, so cell 0 is twice as wide.
		Integer x = (int) (Minecraft.func_71410_x().field_71439_g.field_70165_t / exploreSize);
		Integer z = (int) (Minecraft.func_71410_x().field_71439_g.field_70161_v / exploreSize);
		
		if (knownArea.map.get(x)==null||!knownArea.map.get(x).contains(z))
		{
			ArrayList<Integer> l=knownArea.map.get(x);
			if (l==null)l=new ArrayList<Integer>();
			l.add(z);
			knownArea.map.put(x, l);
			nbNewArea++;
			// The area file is rewritten after every 3 new cells, besides on world unload.
			if (nbNewArea>=writeAreaEveryXNew)
			{
				nbNewArea=0;
				saveKnownArea(null);
			}
			int r=checkSubEvents(EXPLORE,getFeetBlock(theplayer)
					,theplayer.func_71045_bC(), theplayer.field_71071_by);
			if (r!=-1)
				sendSignal(r);
			else
				sendSignal(EXPLORE);
		}
	}
	
	@SubscribeEvent
	public void dimHasChanged(PlayerEvent.PlayerChangedDimensionEvent evt)
	{
		// Any target other than -1 sends out-of-nether.
		if (evt.toDim==-1)
		{
			sendSignal(INNETHER); //in nether ! (we don't take account of the END or other dims)
		}
		else
		{
			sendSignal(INNETHER+1); //out of nether !
		}
	}
	
	@SubscribeEvent
	public void useHoe(UseHoeEvent evt)
	{
		if (isMP && evt.entityPlayer!=Minecraft.func_71410_x().field_71439_g)return;
		IBlockState block= evt.world.func_180495_p(evt.pos);
		
		// Only hoeing one of these two blocks signals.
		if (block.func_177230_c()==Blocks.field_150346_d
										||block.func_177230_c()==Blocks.field_150349_c)
		{
			int r=checkSubEvents(CULTIVATE,getFeetBlock(evt.entityPlayer)
					,evt.entityPlayer.func_71045_bC(), evt.entityPlayer.field_71071_by);
			if (r!=-1)
				sendSignalNoSpam(r);
			else
				sendSignalNoSpam(CULTIVATE);
		}
	}
	
	@SubscribeEvent
	public void useBone(BonemealEvent evt)
	{
		if (isMP && evt.entityPlayer!=Minecraft.func_71410_x().field_71439_g)return;
		int r=checkSubEvents(CULTIVATE,getFeetBlock(evt.entityPlayer)
				,evt.entityPlayer.func_71045_bC(), evt.entityPlayer.field_71071_by);
		if (r!=-1)
			sendSignalNoSpam(r);
		else
			sendSignalNoSpam(CULTIVATE);
	}
	
	@SubscribeEvent
	public void useSeedsOrInteract(PlayerInteractEvent evt)
	{
		if (isMP && evt.entityPlayer!=Minecraft.func_71410_x().field_71439_g)
			return;
		ItemStack stack=evt.entityPlayer.func_71045_bC();
		// An empty hand returns here, so bare-hand right clicks send nothing.
		if (stack==null)return;
	
		// Seeds right-clicked on this block count as CULTIVATE. Any other right click on a block
		// goes to INTERACTIN with that block as target.
		if (stack.func_77973_b() instanceof ItemSeeds
				&& evt.action==PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK
				&& evt.world.func_180495_p(evt.pos).func_177230_c()==Blocks.field_150458_ak)
		{
			int r=checkSubEvents(CULTIVATE,getFeetBlock(evt.entityPlayer)
					,stack, evt.entityPlayer.field_71071_by);
			if (r!=-1)
				sendSignalNoSpam(r);
			else
				sendSignalNoSpam(CULTIVATE);
		}
		else if (evt.action==PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK)//other right click
		{
			Block targetBlock=evt.world.func_180495_p(evt.pos).func_177230_c();
			int r=checkSubEvents(INTERACTIN,getFeetBlock(evt.entityPlayer)
					,stack, evt.entityPlayer.field_71071_by, targetBlock);
			if (r!=-1)
				sendSignalNoSpam(r);
			else
				sendSignalNoSpam(INTERACTIN);
		}
	}
	
	@SubscribeEvent
	public void wakeup(PlayerWakeUpEvent evt)
	{
		if (isMP && evt.entityPlayer!=Minecraft.func_71410_x().field_71439_g)return;		
		int r=checkSubEvents(WAKINUP,getFeetBlock(evt.entityPlayer)
										,evt.entityPlayer.func_71045_bC(), evt.entityPlayer.field_71071_by);
		if (r!=-1)
			sendSignalNoSpam(r);
		else
			sendSignalNoSpam(WAKINUP);
	}
	
	 @SubscribeEvent
	 public void fightin(LivingAttackEvent evt)
	 {
		 //mobs attacks player OR player attack mobs or player...
		 if ((evt.entityLiving instanceof EntityPlayer && evt.source.func_76346_g() instanceof IMob)
			 || ((evt.entityLiving instanceof IMob || evt.entityLiving instanceof EntityPlayer)
					 && (evt.source.func_76346_g() instanceof EntityPlayer)))
		 {
				 EntityPlayer theplayer;
				 Entity opponent;
				 // When a player hits a player, the victim's feet block and items are checked, and
				 // the attacker is the opponent.
				 if (evt.entityLiving instanceof EntityPlayer)
				 {
					 theplayer=(EntityPlayer)evt.entityLiving;
					 opponent=evt.source.func_76346_g();
				 }
				 else
				 {
					 theplayer=(EntityPlayer)evt.source.func_76346_g();
					 opponent=evt.entityLiving;
				 }					
				 int r=checkSubEvents(FIGHT,getFeetBlock(theplayer)
							 ,theplayer.func_71045_bC(), theplayer.field_71071_by, opponent);
				 if (r!=-1)
						sendSignalNoSpam(r);
					else
						sendSignalNoSpam(FIGHT);
		 }
	 }
		
	
	@SubscribeEvent
	public void eatRideRun(TickEvent.PlayerTickEvent evt)
	{
		if (isMP && evt.player!=Minecraft.func_71410_x().field_71439_g) return;
		
		float health=evt.player.func_110143_aJ();
	
		// Sent on every tick the condition holds; only the throttle limits it to once per delay.
		if (evt.player.func_70113_ah()
				&&evt.player.func_71045_bC()!=null
				&&evt.player.func_71045_bC().func_77973_b() instanceof ItemFood)
		{
			sendSignalNoSpam(EATING);
		}
	
		if (evt.player.func_70115_ae())
		{
			if (evt.player.field_70154_o instanceof EntityAnimal)
			{
				sendSignalNoSpam(RIDEHORSE);
			}
			
			if (evt.player.field_70154_o instanceof EntityBoat)
			{
				sendSignalNoSpam(INBOAT);
			}
			
			if (evt.player.field_70154_o instanceof EntityMinecart)
			{
				sendSignalNoSpam(MINECART);
			}
		}
	
		if (evt.player.func_70090_H())sendSignalNoSpam(SWIMMIN);
		if (evt.player.func_70027_ad())sendSignalNoSpam(BURNIN);
		if (evt.player.func_70051_ag())sendSignalNoSpam(RUNNIN);
	
	
		if (isMP)
		{
			// Any change up or down counts, for example 20 to 19.5. lastKnownHealth is only
			// updated in multiplayer.
			if (health!=lastKnownHealth)
			{
				lastKnownHealth=health;
				sendSignalNoSpam(FIGHT);
			}
		}
		
		
		// Strictly below: at lowLifeLevel 6, health 6 does not signal.
		if (health<lowLifeLevel)sendSignalNoSpam(LOWLIFE);
		if (evt.player.field_70163_u<undergroundLevel)sendSignalNoSpam(UNDERGROUND);
		if (evt.player.func_70093_af())sendSignalNoSpam(SNEAKIN);

		// Sub-events in the INNETHER row are tested every tick and only a match sends. INNETHER
		// itself is not sent from here.
		int r=checkSubEvents(INNETHER,getFeetBlock(evt.player)
				,evt.player.func_71045_bC(), evt.player.field_71071_by);
		if (r!=-1)sendSignalNoSpam(r);

	}
	
	//this weird thing call this function if this watcher object is cleaned, to close fifo
	@Override
	public void finalize()
	{
		close();
	}
	
	//close the fifo (file mode) or the socket, when they were opened
	public void close()
	{
		if (isInFileMode)
		{
			try {
				if (fos!=null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				if (socket!=null) socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Absent mob and target are passed as null, so 'm' and 't' checks give false.
	 */
	private int checkSubEvents(int parentSig, Block block, ItemStack equiped, InventoryPlayer inventory)
	{
		return checkSubEvents(parentSig, block, equiped, inventory, null,null);
	}
	
	private int checkSubEvents(int parentSig, Block block, ItemStack equiped, InventoryPlayer inventory, Entity opponent)
	{
		return checkSubEvents(parentSig, block, equiped, inventory, opponent,null);
	}

	private int checkSubEvents(int parentSig, Block block, ItemStack equiped, InventoryPlayer inventory, Block target)
	{
		return checkSubEvents(parentSig, block, equiped, inventory, null,target);
	}
	//return -1 if no subEvents to be launched were matching
	//return sig Id if this is one to be launched
	private int checkSubEvents(int parentSig, Block block, ItemStack equiped, InventoryPlayer inventory
							   , Entity opponent, Block target)
	{
		//don't need if no sub Events for this kind of sig
		if (subEventList.get(parentSig).isEmpty())return -1;
		
		//we build the bool argument list for evaluating booleans
		ArrayList<Boolean> bools =new ArrayList<Boolean>();
		//if we have equiped something
		Item item = null;
		if (equiped!=null) item=equiped.func_77973_b();
		
		// Sub-events are tested in file order, and the first whose expression evaluates true wins.
		for (SubEvent subev:subEventList.get(parentSig))
		{
			//each sub event numbers its own arguments from argStart
			bools.clear();
			for (int i=0;i<subev.cmds.size();i++)
			{
				boolean found=false;
				// Each case must add exactly one entry, since entry i fills placeholder
				// argStart+i.
				switch (subev.cmds.get(i).intValue())
				{
					case 'b': //block
						for (Class c:subev.classes.get(i))
						{
							if (c.isInstance(block))found=true;
						}
						bools.add(found);
					break;
					case 'e': //equipable item
						if (item!=null)
							for (Class c:subev.classes.get(i))
							{
								if (c.isInstance(item))found=true;
							}
						bools.add(found);
					break;
					case 'i': //has in inventory
						for (Class c:subev.classes.get(i))
						{
							// Both inventory arrays are searched, skipping empty slots.
							for (ItemStack stack:inventory.field_70460_b)
							{
								if (stack!=null &&c.isInstance(stack.func_77973_b()))
									found=true;
							}
							for (ItemStack stack:inventory.field_70462_a)
							{
								if (stack!=null &&c.isInstance(stack.func_77973_b()))
									found=true;
							}
						}
						bools.add(found);
					break;
					case 'm': //target mob or player mob
						if (opponent!=null)
							for (Class c:subev.classes.get(i)){
								if (c.isInstance(opponent))found=true;
							}
						bools.add(found);
					break;
					case 't': //interacting with tile
						if (target!=null)
							for (Class c:subev.classes.get(i)){
								if (c.isInstance(target))found=true;
							}
						bools.add(found);
					break;
				}
			}
			//build the final logic expression
			String currentExpr=subev.mainExpr;
			for (int i=0;i<bools.size();i++)
			{
				// Entry 0 replaces every SUBREPLACECHAR+'0', and entry 2 replaces
				// SUBREPLACECHAR+'2'.
				currentExpr=currentExpr.replace( SUBREPLACECHAR
												+String.valueOf((char)(i+SubEvent.argStart))
												,(bools.get(i)?"true":"false"));
			}
			//evaluate this expr
			try
			{
				// Any result whose text contains "true" matches. An eval error is printed and the
				// next sub-event is tried.
				Object result= engine.eval(currentExpr);
				//return subStat ID that is to be send if expression is true
				if (result.toString().contains("true"))
					return subev.sigId;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return -1;
	}
	
	//return false if need to stop (likely mcMusicPlay agent is down)
	private synchronized boolean sendSignal(int signal)
	{
		if (isInFileMode)
		{
			// signals holds at most STATES_NB pending ids between writes.
			signals[signalIndex]=signal;
			signalIndex++;
			Date t= new Date();
		
			if ( (t.getTime()-lastWrite)>delay )
			{
				// lastWrite 0 opens files[0] and 32768 opens files[1]. If that file still exists,
				// the pending ids are dropped and false is returned to stop sending.
				if (lastWrite%32768==0 && files[(int)(lastWrite/32768)].exists())
				{
					signalIndex=0;
					return false;
				}
				try
				{
					if (lastWrite%32768==0)
					{
						if (fos!=null)
						{
							fos.flush();
							fos.close();
						}
						fos=new FileOutputStream(files[(int)(lastWrite/32768)]);
					}
				
					for (int i=0;i<signalIndex;i++)
					{
						//ref ASCII table for the use of this magic number 65
						fos.write(65+signals[i]);
					}
				}
				catch(IOException exc)
				{
						System.out.println(exc.toString());
				}
				// Counts 0 to 65535, then wraps back to 0.
				lastWrite=lastWrite==65535?0:lastWrite+1;
				signalIndex=0;
			}
		}
		else
		{
			if (socket==null) return false;
			try {
				// write(int) keeps only the low 8 bits, so ids above 190 wrap (191+65 = 256
				// becomes 0).
				socket.getOutputStream().write(signal+65);
			} catch (IOException e) {
				
				return false;
			}
		}
		return true;
	}
	
}
