package net.welrevo.mymusic;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;

//The config screen of the Mods list, named by @Mod(guiFactory) in Main
public class MyMusicGuiFact implements IModGuiFactory {

    @Override
    public void initialize(Minecraft minecraftInstance){
    }

    @Override
    public Class<? extends GuiScreen> mainConfigGuiClass(){
        return MyMusicConfigGui.class;
    }

    //no runtime options
    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories(){
        return null;
    }

    @Override
    public RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element){
        return null;
    }

    //underground, lowLife and exploreSize; closing it with Done reaches PlayerWatcherHandler.onConfigChanged
    public static class MyMusicConfigGui extends GuiConfig {
        public MyMusicConfigGui(GuiScreen parent){
            super(parent, new ConfigElement(Main.config.getCategory("general")).getChildElements(),
                    Main.MODID, false, false, Main.MODNAME);
        }
    }
}
