/*
 * Client-side Forge mod entry point that, during pre-initialization, reads a quoted launch command
 * and a data directory from config/mcMusic, starts that command as an external process, and
 * gathers a port, a file-mode flag and sub-event text from files in that directory. Those values
 * build the PlayerWatcherHandler, which is registered on the Forge event bus and then given three
 * thresholds from the mod's Forge configuration file. The init and post-init handlers do nothing.
 */
package net.welrevo.mymusic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.welrevo.mymusic.player.PlayerWatcherHandler;

@Mod(modid = Main.MODID, name = Main.MODNAME, version = Main.VERSION,
guiFactory = "net.welrevo.mymusic.MyMusicGuiFact", clientSideOnly=true, acceptedMinecraftVersions = "[1.8.9]")
public class Main {
    public static final String MODID = "mymusic";
    public static final String MODNAME = "My Own Music";
    public static final String VERSION = "1.8.9-1.0";

    public static Configuration config;

    PlayerWatcherHandler playerHandler;

    @Mod.Instance(MODID)
    public static Main instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e){
    	// Defaults apply when config/mcMusic or the files it points to are absent: port 9265, file
    	// mode off, no sub-events.
    	boolean isInFileMode = false;
    	int portNumber = 9265;
    	String subEvent = ""; 
    	File f = new File("config/mcMusic");
        if (f.exists()) {
        	try {
        		FileInputStream fs = new FileInputStream(f);
        		String cmd = "";
        		String dataPath = "";
        		int quoteNb = 0;
        		int b;
        		// Everything up to the second quote is the command, the rest is the data path
        		while ((b = fs.read()) != -1) {
        			if (quoteNb == 2)
        				dataPath += (char)b;
        			else
        				cmd += (char)b;
        			// The quote is appended before it is counted, so the command keeps both
        			// quotes: contents "app"/d/ give the command "app" and the data path /d/.
        			if (b == '"') {
        				quoteNb++;
        			}
        		}
        		fs.close();
                // The data path is a plain prefix, so it needs its own trailing separator; /d/
                // gives /d/options.txt.
                File f2 = new File(dataPath + "options.txt");
                String portStr = "";
            	String inFileMode = "";
                if(f2.exists()) {
                	try {
                		FileInputStream fs2 = new FileInputStream(f2);
                		int nbComma = 0;
                		boolean keepReading = true;
                		// Comma separated: first field is the port, third field the file mode flag
                		while(((b = fs2.read()) != -1) && keepReading) {
                			if(b == ',') {
                				nbComma++;
                			} else {
                				if(nbComma == 0) {
                					portStr += (char)b;
                				} else if(nbComma == 2 ) {
                					// Only the first character of the third field is tested, and
                					// reading stops after it.
                					isInFileMode = (b == '1'); 
                					keepReading = false;
                				}
                			}
                		}
                		fs2.close();
                	} catch (IOException e2) {}
                }
                File f3 = new File(dataPath + "subEvents");
                if(f3.exists()) {
                	try {
                		FileInputStream fs3 = new FileInputStream(f3);
                		while((b = fs3.read()) != -1) {
                			// Each byte becomes one char, so all these files are read as
                			// single-byte text.
                			subEvent += (char)b;
                		}
                		fs3.close();
                	} catch (IOException e3) {}
                }
                
                if (!portStr.isEmpty()) {
                	// Spaces and line ends around the port are dropped. A non-numeric port throws
                	// NumberFormatException, which the IOException handler does not catch.
                	portNumber = Integer.parseInt(portStr.trim());
                }

        		// Outside Windows the first and last characters, the two quotes in a well-formed
        		// file, are removed; on Windows the quoted form is run as is.
        		if(System.getProperty("os.name").toLowerCase().indexOf("win") < 0) {
        			cmd = cmd.substring(1, cmd.length() - 1);
        		}
        		Runtime.getRuntime().exec(cmd);
        	} catch(IOException e1) {
        		// The process is not waited on; a failure is only printed, and the handler below
        		// is still built with the values gathered so far.
        		System.out.println(e1.getMessage());
        	}
        }
    	playerHandler = new PlayerWatcherHandler(this, portNumber, isInFileMode, subEvent);
        MinecraftForge.EVENT_BUS.register(playerHandler);
        config = new Configuration(e.getSuggestedConfigurationFile());
        config.load();
        // Checked before the getInt calls, which add missing entries, so the file is written only
        // when the category was absent at load.
        boolean needSave = !config.hasCategory("general");
        // Each value is kept within its bounds, e.g. underground defaults to 20 and stays between
        // 0 and 200.
        playerHandler.undergroundLevel = config.getInt("underground", "general", 20, 0, 200, "underground Y");
        playerHandler.lowLifeLevel = config.getInt("lowLife", "general", 6, 0, 19, "lowLife level");
        playerHandler.exploreSize = config.getInt("exploreSize", "general", 100, 10, 1000, "read McMusicPlayer Help before changing this !");
        if (needSave)
            config.save();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e){
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent e){
    }
}
