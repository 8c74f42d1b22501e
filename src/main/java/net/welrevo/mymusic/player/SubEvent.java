package net.welrevo.mymusic.player;

import java.util.ArrayList;

//This is a class to keep the synch between mymusic and mcMusicPlay and list subEvents
public class SubEvent
{
	public int sigId;
	//the 'expression' to be compiled
	public String mainExpr;
	//command kind in chars to be run in array index order (like :)
	//b:class,(class2...) //check if block is of one of the class.
	//e:class,(class2...) //this for equiping it (armor or item in hand)
	//i:class,(class2...)//check in inventory
	//m:class,(class2...)//check for the mob attacking player
	//t:class,(class2...)//check the block the player is interacting with
	public ArrayList<Integer> cmds=new ArrayList<Integer>();
	//for each cmds, contains an array list of the classes 
	public ArrayList<ArrayList<Class> > classes = new ArrayList<ArrayList<Class> >();
	/**
	 * The first placeholder is SUBREPLACECHAR+'0', the next +'1', and so on.
	 */
	public static final int argStart='0';
	
	public SubEvent(int id)
	{
		mainExpr="";
		sigId=id;
	}
	public SubEvent(int id, String fromString)
	{
		mainExpr="";
		sigId=id;
		initFromString(fromString);
	}
	/**
	 * Example: "b~A~&&e~B~" gives cmds 'b','e', classes [A],[B] and mainExpr "\r0 &&\r1  ". Class
	 * names must be full names for Class.forName, and unknown ones are printed and dropped.
	 */
	public void initFromString(String src)
	{
		int pos1=-1;
		// The padding lets charAt(i+1) look at the last real char without running past the end.
		String s=src+"  ";
		int argNb=argStart;
		boolean inList=false;
		//copy all into mainExpr but the ~ lists, as mainExpr is a javascript expression
		for (int i=0;i<s.length()-1;i++)
		{
			//begin of a func args list
			if (s.charAt(i+1)==PlayerWatcherHandler.SUBLISTMARK && ! inList)
			{
				pos1=i;
				// Skips the letter and the '~', so this same pass already looks at the first class
				// name char.
				i+=2;
				inList=true;
			}
			if (pos1==-1)mainExpr+=s.charAt(i);
			
			if (s.charAt(i)==PlayerWatcherHandler.SUBLISTMARK && inList)
			{
				inList=false;
				//parse this
				String currentExpr=s.substring(pos1, i);
				// The char just before the opening '~' becomes the command letter.
				cmds.add((int)currentExpr.charAt(0));
				currentExpr=currentExpr.substring(2);
				ArrayList<Class> curList=new ArrayList<Class>();
				for (String className : currentExpr.split(","))
				{
					try{
						curList.add(Class.forName(className));
					}
					catch(ClassNotFoundException e)
					{
						e.printStackTrace();
					}
				}
				classes.add(curList);
				mainExpr+=PlayerWatcherHandler.SUBREPLACECHAR+String.valueOf((char)argNb)+" ";
				argNb++;
				pos1=-1;
			}
		}
	}
}
