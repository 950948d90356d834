/*
 * Runs an interactive console session on its own thread, passing commands typed on standard input
 * to a line-based peer over the given reader and writer. play first repeats a setup exchange, then
 * on each turn echoes incoming "Info" lines, parses a status line, reads one typed command and
 * sends it. After a "scan" command it also echoes reply lines up to a closing "done" line. The
 * session ends on a null read or an Info Dead or GameOver line.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class Control extends Thread
{
	private PrintWriter out = null;
	private BufferedReader in = null;
	private InputStreamReader Reader = null;
	private Client cc;
	private int PW, PH, pid, x, y;
	private boolean gameOver = false;
	
	// communication
	private BufferedReader buf_in = null;
	
	public Control(Client cc, PrintWriter out, BufferedReader in)
	{
		super();
		this.cc = cc;
		this.out = out;
		this.in = in;
		
		// communication
		Reader = new InputStreamReader(System.in);
		buf_in = new BufferedReader(Reader);
	}
	
	public void writeLine(String s)
	{
		out.println(s);
	}
	
	public String getLine()
	{
		String incomingPacket;
		try
		{
			incomingPacket = in.readLine();	
		}
		catch (IOException ioe)
		{
			System.out.println("Socket error " + ioe);
			incomingPacket = null;
		}
		return incomingPacket;
	}

	/**
	 * End of console input or a read error both yield "noop", so callers never get null.
	 */
	public String getCline()
	{
		String str = "noop";
		System.out.print("MSG: ");
		try{str = buf_in.readLine();	}
		catch (IOException e){System.out.println("read error "+e);str="noop";}
		return str == null ? "noop" : str;
	}

	/**
	 * Splits on whitespace, so "move 3 4" gives three tokens and a blank line gives an empty
	 * array.
	 */
	public String [] token(String s)
	{
		StringTokenizer st = new StringTokenizer(s);
		String ret[] = new String[st.countTokens()];
		for (int i=0; i<ret.length; i++)
		{
			ret[i] = st.nextToken();
		}
		return ret;
	}
	
	public void play()
	{
		String rline;
		String setupReply = "setup error";
		
		rline = getLine();
		System.out.println(rline);
		// Loops only while the reply is exactly "setup error"; any other reply, null included,
		// moves on to play.
		while ("setup error".equals(setupReply))
		{
			System.out.println("Enter setup message (name ArmourValue BulletPower ScanPower):");
			writeLine(getCline());
			setupReply = getLine();
			System.out.println(setupReply);
		}		
		while(!gameOver)
		{
			rline = getLine();
			if(rline == null)
				return;
			String [] rtoken = token(rline);
			
			// The break leaves gameOver set, so the check below returns instead of parsing the
			// Info line as status.
			while(rtoken[0].equals("Info"))
			{
				System.out.println(rline);
				if(rtoken[1].equals("Dead") || rtoken[1].equals("GameOver"))
				{
					gameOver = true;
					break;
				}
				rline = getLine();
				if(rline == null)
					return;
				rtoken = token(rline);
			}			
			System.out.println(rline);
			if(gameOver)
				return;
			
			// Needs at least six tokens with tokens 1 to 5 integers; otherwise an exception ends
			// the thread.
			x = Integer.parseInt(rtoken[1]);
			y = Integer.parseInt(rtoken[2]);
			// remaining status fields are parsed but not kept
			Integer.parseInt(rtoken[3]);
			Integer.parseInt(rtoken[4]);
			Integer.parseInt(rtoken[5]);
			System.out.println("noop, shot ANGLE, scan, move X Y");
			System.out.println("Now What:");
			rline = getCline();
			rtoken = token(rline);
			// A blank command is not sent as typed; "noop" is sent instead.
			if(rtoken.length >= 1)				
			{		
			writeLine(rline);
			if(rtoken[0].equals("scan"))
			{
				rline = getLine();
				if(rline == null)
					return;
				rtoken = token(rline);
				// The closing line, whose second token is "done", is also printed below.
				while(!rtoken[1].equals("done"))
				{
					System.out.println(rline);
					rline = getLine();
					if(rline == null)
						return;
					rtoken = token(rline);					
				}
// done scanning
				System.out.println(rline);
			}
			}
			else
				writeLine("noop");
		}
	}
	
	public void run()
	{
		play();
	}
}
