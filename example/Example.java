// Does the game's part for the mod, in place of Minecraft and Forge. Run in stubs/game, it loads the
// mod as Forge does, waits for the music player that the mod starts, then plays a short single player
// session, printing each event as it posts it. The player's log, player/signals.log, then lists the
// signals that the mod sent.
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.welrevo.mymusic.Main;

/**
 * Runs the mod's Forge lifecycle and then a session, all through shared statics: Main.instance,
 * Minecraft.theMinecraft, DimensionManager.saveRootDirectory and the single
 * MinecraftForge.EVENT_BUS that post() writes to.
 */
public class Example {
	/**
	 * Needs no body: implementing IMob is what makes it a hostile attacker when it is the entity
	 * of the DamageSource in the zombie attack.
	 */
	static class Zombie extends EntityLivingBase implements IMob {
	}

	/**
	 * Order matters: preInit, init and postInit run in Forge's order, and the player, client and
	 * save folder are all set before the first event is posted.
	 */
	public static void main(String[] args) throws Exception {
		// a new install, playing a new world
		new File("config/mymusic.cfg").delete();
		// The area file takes the name of the save folder set below, so removing it makes every
		// area of the walk new; removing the config makes preInit write the defaults (underground
		// 20, lowLife 6, exploreSize 100, as the test checks).
		new File("config/mcMusicAreaExample World.ser").delete();

		Main.instance = new Main();
		Main.instance.preInit(new FMLPreInitializationEvent(new File("config/mymusic.cfg")));
		Main.instance.init(new FMLInitializationEvent());
		Main.instance.postInit(new FMLPostInitializationEvent());
		// If nothing accepts on the port within about 60 seconds, main throws before any event is
		// posted.
		waitForMusicPlayer(9265); // the port of player/options.txt

		World world = new World();
		EntityPlayer player = new EntityPlayer();
		player.field_70170_p = world;
		player.field_70163_u = 64;
		Minecraft.theMinecraft = new Minecraft();
		// The local player: another player's events send nothing, as the multiplayer test shows.
		Minecraft.theMinecraft.field_71439_g = player;
		// With no server data set this is single player, so the area file is
		// config/mcMusicAreaExample World.ser, the file removed above.
		DimensionManager.saveRootDirectory = new File("saves/Example World");
		// Posting the load is what makes the mod connect to the music player, as the test only
		// accepts the connection after it.
		post("world load", new WorldEvent.Load());

		// Each flag is reset before the next tick, so every tick carries one state; since the
		// states differ, the once-a-second limit on each state drops none of them.
		player.sprinting = true;
		post("tick, sprinting", new TickEvent.PlayerTickEvent(player));
		player.sprinting = false;
		player.inWater = true;
		post("tick, in water", new TickEvent.PlayerTickEvent(player));
		player.inWater = false;
		player.field_70163_u = 30;
		// Worked number: with the default underground level of 20, y 30 is not below it, so this
		// tick sends no signal.
		post("tick at y 30, above the underground level", new TickEvent.PlayerTickEvent(player));
		player.field_70163_u = 64;
		// 4 is below the default lowLife of 6.
		player.health = 4;
		post("tick with health 4", new TickEvent.PlayerTickEvent(player));
		player.health = 20;

		// Slot 0 is the held stack because currentItem starts at 0; a jump holding food only
		// differs from a plain jump if player/subEvents defines a food sub-event.
		player.field_71071_by.field_70462_a[0] = new ItemStack(new ItemFood());
		post("jump with food in hand", new LivingEvent.LivingJumpEvent(player));
		player.field_71071_by.field_70462_a[0] = new ItemStack(new Item());
		post("jump", new LivingEvent.LivingJumpEvent(player));
		// x 50, 150 and 250 with z 0 fall in three different 100-wide areas (keys 0, 1 and 2, as
		// in the test's saved map), none known once the area file is gone, so each entry can send
		// an explore signal.
		for (int x = 50; x < 300; x += 100) {
			player.field_70165_t = x;
			post("walk into the area at x " + x, new EntityEvent.EnteringChunk(player));
		}
		post("into the nether", new PlayerEvent.PlayerChangedDimensionEvent(player, 0, -1));
		post("out of the nether", new PlayerEvent.PlayerChangedDimensionEvent(player, -1, 0));
		// y 63 is the block under the player's feet at y 64; the hand still holds the plain item
		// set above.
		BlockPos dirt = new BlockPos(251, 63, 0);
		world.blocks.put(dirt, Blocks.field_150346_d);
		post("right click on dirt", new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, dirt, world));
		post("a zombie attacks", new LivingAttackEvent(player, new DamageSource(new Zombie())));

		// the Config button of the Mods list, as Forge opens the screen named by @Mod(guiFactory)
		IModGuiFactory factory = (IModGuiFactory) Class.forName(Main.class.getAnnotation(Mod.class).guiFactory()).newInstance();
		// The factory named by @Mod(guiFactory) is MyMusicGuiFact; its initialize does nothing,
		// but Forge calls it before asking for the screen.
		factory.initialize(Minecraft.theMinecraft);
		GuiConfig screen = (GuiConfig) factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(new GuiScreen());
		// Only the underground element is changed; the others keep their values.
		for (IConfigElement element : screen.configElements)
			if (element.getName().equals("underground"))
				element.set(40);
		System.out.println("config screen: underground level from 20 to 40, Done");
		// Done saves the config and hands the new level to the running mod, so the next tick sees
		// 40 without a restart.
		screen.done();
		player.field_70163_u = 30;
		// Worked number: y 30 is now below 40, so this tick sends the underground signal, O in the
		// test.
		post("tick at y 30, now below the underground level", new TickEvent.PlayerTickEvent(player));
		// The unload writes the known areas back to the area file of the save folder.
		post("world unload", new WorldEvent.Unload());
	}

	/**
	 * Prints before posting so each label comes ahead of any signal its event sends.
	 */
	private static void post(String what, Event event) {
		System.out.println(what);
		MinecraftForge.EVENT_BUS.post(event);
	}

	/** As the title screen does, gives the music player, a new JVM, time to listen. */
	private static void waitForMusicPlayer(int port) throws InterruptedException {
		// 600 tries, 100 ms apart, give the player about 60 seconds; each try connects and closes
		// at once, so the player sees a game that sends no bytes.
		for (int i = 0; i < 600; i++) {
			try {
				new Socket(InetAddress.getLoopbackAddress(), port).close();
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the music player did not start");
	}
}
