/*
 * Runs the mod as Forge would, one case per test, and checks the signals it sends as bytes on a
 * loopback socket or, in file mode, in config/mood1. Each case first calls start, which writes
 * player/options.txt with the socket's port and the file mode and then runs Main.preInit; cases
 * that read the socket then call loadWorld, which posts the world load and only then accepts the
 * mod's connection. Events go on the static MinecraftForge.EVENT_BUS, and received() returns the
 * bytes sent since its last call. Because the bus, Minecraft.theMinecraft and
 * DimensionManager.saveRootDirectory are shared statics, setUp saves and replaces them and
 * tearDown unregisters the mod's handler and restores them.
 */
package net.welrevo.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.UseHoeEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.welrevo.mymusic.player.KnownArea;

/**
 * The mod as Forge joins it: Main.preInit, then events on the bus. A server socket of the test's own,
 * on the port named in player/options.txt, stands in for the music player.
 */
public class MyMusicTest {
	/**
	 * Public and static so player/subEvents can name it by class, as
	 * net.welrevo.mymusic.MyMusicTest$Mob; IMob makes it hostile.
	 */
	public static class Mob extends EntityLivingBase implements IMob {
	}

	private final File cfg = new File("config/mymusic.cfg");
	private final World world = new World();
	private final EntityPlayer player = new EntityPlayer();
	private ServerSocket musicPlayer;
	private Socket connection;
	private Main mod;
	/**
	 * The statics this test replaces, kept so tearDown can restore them.
	 */
	private Minecraft lastMinecraft;
	private File lastSaveRoot;

	@Before
	public void setUp() throws IOException {
		lastMinecraft = Minecraft.theMinecraft;
		lastSaveRoot = DimensionManager.saveRootDirectory;
		// Port 0 takes any free port, which start writes into options.txt; the 5 s timeout makes
		// accept fail instead of hang if the mod never connects.
		musicPlayer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		musicPlayer.setSoTimeout(5000);
		// Configuration.save creates no folder, and options.txt and subEvents live under player/.
		new File("config").mkdirs();
		new File("player").mkdirs();
		// a harmless command, then the player's data folder
		write("config/mcMusic", "\"true\"player/");
		// Only the sub-event test writes this file, so it is removed for the others.
		new File("player/subEvents").delete();
		cfg.delete();
		// The area file of the save folder set below, removed so each test starts with no known
		// area.
		new File("config/mcMusicAreaTest World.ser").delete();
		Minecraft.theMinecraft = new Minecraft();
		Minecraft.theMinecraft.field_71439_g = player;
		DimensionManager.saveRootDirectory = new File("saves/Test World");
		player.field_70170_p = world;
		player.field_70163_u = 64;
	}

	@After
	public void tearDown() throws IOException {
		// mod is null when a test failed before start.
		if (mod != null) {
			// Unregistering keeps this test's handler from getting the next tests' posts on the
			// shared bus.
			MinecraftForge.EVENT_BUS.unregister(mod.playerHandler);
			mod.playerHandler.close();
		}
		if (connection != null)
			connection.close();
		musicPlayer.close();
		Minecraft.theMinecraft = lastMinecraft;
		DimensionManager.saveRootDirectory = lastSaveRoot;
	}

	private static void write(String path, String content) throws IOException {
		// ISO-8859-1 maps each char to one byte, so the file holds exactly the written bytes.
		Files.write(new File(path).toPath(), content.getBytes("ISO-8859-1"));
	}

	private void start(String fileMode) throws IOException {
		// The first field is the port, and the first test shows a port alone is accepted; a file
		// mode of 1 makes the mod write to config/mood1 instead of the socket.
		write("player/options.txt", musicPlayer.getLocalPort() + ",0," + fileMode);
		mod = new Main();
		mod.preInit(new FMLPreInitializationEvent(cfg));
	}

	private void loadWorld() throws IOException {
		post(new WorldEvent.Load());
		// Accepting comes after the load because the load is what makes the mod connect; accepting
		// first would wait the full 5 s and fail.
		connection = musicPlayer.accept();
		// The short timeout ends each received() call 200 ms after the last byte.
		connection.setSoTimeout(200);
	}

	private static void post(Event event) {
		MinecraftForge.EVENT_BUS.post(event);
	}

	/** What the music player got since the last call. */
	private String received() throws IOException {
		StringBuilder got = new StringBuilder();
		try {
			int b;
			// Reads until the timeout, since the connection stays open; -1 would only come if the
			// mod closed it. Each byte is a signal letter, e.g. 'H' is 72, which the player logs
			// as id 7.
			while ((b = connection.getInputStream().read()) != -1)
				got.append((char) b);
		} catch (SocketTimeoutException e) {
		}
		return got.toString();
	}

	private void hold(Item item) {
		// Slot 0 is the held slot, as currentItem stays 0; null empties the hand.
		player.field_71071_by.field_70462_a[0] = item == null ? null : new ItemStack(item);
	}

	private void moveTo(double x, double z) {
		player.field_70165_t = x;
		player.field_70161_v = z;
		// The new coordinates are set first, so the chunk event carries them.
		post(new EntityEvent.EnteringChunk(player));
	}

	@Test
	public void startConnectsToThePortOfOptionsAndWritesTheDefaultConfig() throws IOException {
		// a port alone on its line, with no other field
		write("player/options.txt", musicPlayer.getLocalPort() + "\n");
		mod = new Main();
		mod.preInit(new FMLPreInitializationEvent(cfg));
		// preInit has already saved the defaults, as no config existed.
		String saved = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
		assertTrue(saved, saved.contains("general.underground=20\n"));
		assertTrue(saved, saved.contains("general.lowLife=6\n"));
		assertTrue(saved, saved.contains("general.exploreSize=100\n"));
		loadWorld();
		post(new LivingEvent.LivingJumpEvent(player));
		// The jump reaches the socket as the single byte H.
		assertEquals("H", received());
	}

	@Test
	public void startUsesTheValuesAlreadyInTheConfig() throws IOException {
		// Only underground is set; the other values take their defaults.
		write(cfg.getPath(), "general.underground=40\n");
		start("0");
		loadWorld();
		player.field_70163_u = 30;
		post(new TickEvent.PlayerTickEvent(player));
		// Worked number: y 30 is below 40, so the underground signal O is sent.
		assertEquals("O", received());
	}

	@Test
	public void configScreenChangesTheUndergroundLevel() throws Exception {
		start("0");
		loadWorld();
		player.field_70163_u = 30;
		post(new TickEvent.PlayerTickEvent(player));
		// y 30 is not below the default of 20, so nothing is sent.
		assertEquals("", received());
		// as Forge opens the screen named by @Mod(guiFactory)
		IModGuiFactory factory = (IModGuiFactory) Class.forName(Main.class.getAnnotation(Mod.class).guiFactory()).newInstance();
		GuiConfig screen = (GuiConfig) factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(new GuiScreen());
		for (IConfigElement element : screen.configElements)
			if (element.getName().equals("underground"))
				element.set(40);
		// Done reaches the mod, which saves 40 and uses it at once: the same tick now sends O.
		screen.done();
		post(new TickEvent.PlayerTickEvent(player));
		assertEquals("O", received());
		String saved = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
		assertTrue(saved, saved.contains("general.underground=40\n"));
	}

	@Test
	public void singlePlayerKeepsTheAreasOfItsSaveFolder() throws Exception {
		KnownArea known = new KnownArea();
		// Marks area x 0, z 0 as known: the map takes an x area to its list of z areas.
		known.map.put(0, new ArrayList<Integer>(Arrays.asList(0)));
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("config/mcMusicAreaTest World.ser"));
		out.writeObject(known);
		out.close();
		start("0");
		loadWorld();
		// Worked areas, 100 wide: (50, 50) is area 0,0, already known; (150, 50) is 1,0, new, so
		// D; (180, 20) is 1,0 again, so nothing.
		moveTo(50, 50);
		moveTo(150, 50);
		moveTo(180, 20);
		assertEquals("D", received());
		post(new WorldEvent.Unload());
		ObjectInputStream in = new ObjectInputStream(new FileInputStream("config/mcMusicAreaTest World.ser"));
		KnownArea saved = (KnownArea) in.readObject();
		in.close();
		// The unload saved the area added by the walk beside the one loaded from the file.
		assertEquals(Arrays.asList(0), saved.map.get(0));
		assertEquals(Arrays.asList(0), saved.map.get(1));
	}

	@Test
	public void multiplayerIsNamedAfterTheServerAndWatchesTheLocalPlayerOnly() throws IOException {
		// In multiplayer the area file is named after the address: '/' becomes '-' and ':' becomes
		// 'p', giving host-ap25565.
		Minecraft.theMinecraft.currentServerData = new ServerData("host/a:25565");
		File areas = new File("config/mcMusicAreahost-ap25565.ser");
		areas.delete();
		start("0");
		loadWorld();
		EntityPlayer other = new EntityPlayer();
		other.field_70170_p = world;
		// Another player's jump sends nothing; only the local player set in setUp counts.
		post(new LivingEvent.LivingJumpEvent(other));
		post(new LivingEvent.LivingJumpEvent(player));
		player.health = 19;
		post(new TickEvent.PlayerTickEvent(player));
		// H comes from the local jump, E from the tick at health 19.
		assertEquals("HE", received());
		post(new WorldEvent.Unload());
		// The unload writes the area file in multiplayer too.
		assertTrue(areas.exists());
	}

	@Test
	public void ticksSendEachStateAtMostOnceASecond() throws Exception {
		start("0");
		loadWorld();
		hold(new ItemFood());
		player.eating = true;
		player.field_70154_o = new EntityBoat();
		player.inWater = true;
		player.burning = true;
		player.sprinting = true;
		player.health = 5;
		player.field_70163_u = 10;
		player.sneaking = true;
		// All eight states set above go out together on this first tick, as the eight letters.
		post(new TickEvent.PlayerTickEvent(player));
		assertEquals("CFNALIOM", received());
		player.field_70154_o = new EntityAnimal();
		// Within the same second only the changed ride, now an animal, sends its letter; the
		// states that held are not sent again.
		post(new TickEvent.PlayerTickEvent(player));
		assertEquals("K", received());
		// Waits past the one-second limit so the held states may be sent again.
		Thread.sleep(1100);
		player.field_70154_o = null;
		player.health = 6;
		player.field_70163_u = 20;
		post(new TickEvent.PlayerTickEvent(player));
		// Worked limits: five letters come back, while the ride, health 6 and y 20 add none, so 6
		// does not count as below lowLife 6 nor 20 as below underground 20.
		assertEquals("CNALM", received());
	}

	@Test
	public void jumpExploreAndNetherAreEachSent() throws IOException {
		start("0");
		loadWorld();
		post(new LivingEvent.LivingJumpEvent(player));
		moveTo(-150, 50);
		moveTo(-120, 50);
		post(new PlayerEvent.PlayerChangedDimensionEvent(player, 0, -1));
		post(new PlayerEvent.PlayerChangedDimensionEvent(player, -1, 0));
		assertEquals("HDQR", received());
	}

	@Test
	public void farmingInteractingWakingAndFightingAreEachSent() throws Exception {
		BlockPos stone = new BlockPos(1, 63, 0);
		BlockPos dirt = new BlockPos(2, 63, 0);
		BlockPos farmland = new BlockPos(3, 63, 0);
		world.blocks.put(stone, new Block());
		world.blocks.put(dirt, Blocks.field_150346_d);
		world.blocks.put(farmland, Blocks.field_150458_ak);
		start("0");
		loadWorld();
		post(new UseHoeEvent(player, world, stone));
		post(new UseHoeEvent(player, world, dirt));
		// Hoeing stone sends nothing, so the single B is the dirt's.
		assertEquals("B", received());
		Thread.sleep(1000);
		post(new BonemealEvent(player));
		assertEquals("B", received());
		Thread.sleep(1000);
		// an empty hand sends nothing
		post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, farmland, world));
		hold(new ItemSeeds());
		post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, farmland, world));
		post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, stone, world));
		post(new PlayerWakeUpEvent(player));
		post(new LivingAttackEvent(player, new DamageSource(new EntityAnimal())));
		post(new LivingAttackEvent(player, new DamageSource(new Mob())));
		assertEquals("BGPE", received());
	}

	@Test
	public void subEventIsSentInsteadOfItsParentWhenItHolds() throws IOException {
		// ids 18 and 19, in file order
		write("player/subEvents", "7\bfood:e~net.minecraft.item.ItemFood~\n"
				+ "4\bzombie:m~net.welrevo.mymusic.MyMusicTest$Mob~\n");
		start("0");
		loadWorld();
		hold(new ItemFood());
		post(new LivingEvent.LivingJumpEvent(player));
		hold(new Item());
		post(new LivingEvent.LivingJumpEvent(player));
		post(new LivingAttackEvent(new Mob(), new DamageSource(player)));
		// S is sent in place of H for the jump holding food, H for the plain item, and T for the
		// Mob attacked by the player; 'S' is 65 + 18 and 'T' is 65 + 19.
		assertEquals("SHT", received());
	}

	@Test
	public void fileModeWritesTheSignalsToMood1() throws IOException {
		start("1");
		// The socket is not read in file mode; the signals are checked in config/mood1 instead.
		post(new WorldEvent.Load());
		post(new LivingEvent.LivingJumpEvent(player));
		player.sprinting = true;
		post(new TickEvent.PlayerTickEvent(player));
		// The signals are written in order: the jump's H, then the sprinting tick's L.
		assertEquals("HL", new String(Files.readAllBytes(new File("config/mood1").toPath()), "US-ASCII"));
	}

	@Test
	public void jumpsAreDroppedWhenThePlayerWasNotStarted() throws IOException {
		start("0");
		// Closing the socket before the load makes the mod's connection fail; the test passes as
		// long as the posts throw nothing.
		musicPlayer.close();
		post(new WorldEvent.Load());
		post(new LivingEvent.LivingJumpEvent(player));
	}

	@Test
	public void fileModeDropsTheSignalsAndStopsThrottledOnesWhileMood1IsNotTaken() throws IOException {
		start("1");
		post(new WorldEvent.Load());
		File mood1 = new File("config/mood1");
		// While mood1 exists the player has not taken the last signals, so new ones are dropped
		// meanwhile.
		write(mood1.getPath(), "");
		player.sprinting = true;
		post(new TickEvent.PlayerTickEvent(player));
		for (int i = 0; i < 20; i++)
			post(new LivingEvent.LivingJumpEvent(player));
		// Deleting mood1, as the player would, lets signals through again.
		mood1.delete();
		player.burning = true;
		post(new TickEvent.PlayerTickEvent(player));
		post(new LivingEvent.LivingJumpEvent(player));
		// Only the jump's H is written: the tick, sprinting and now burning, writes nothing.
		assertEquals("H", new String(Files.readAllBytes(mood1.toPath()), "US-ASCII"));
	}
}
