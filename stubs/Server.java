// Stand-in for the game server, which is not part of this project: one client, one target tank.
import java.io.*;
import java.net.*;
import java.util.Random;

public class Server
{
	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 4000;
		Socket socket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress()).accept();
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
		out.println("Welcome to the tank game");
		int armour, power, range;
		while (true)
		{
			String[] t = in.readLine().trim().split("\\s+");
			try
			{
				if (t.length == 4)
				{
					armour = Integer.parseInt(t[1]);
					power = Integer.parseInt(t[2]);
					range = 10 * Integer.parseInt(t[3]);
					out.println("Setup ok " + t[0]);
					break;
				}
			}
			catch (NumberFormatException e)
			{
			}
			out.println("setup error");
		}
		Random random = new Random();
		int x = 0, y = 0, tx = random.nextInt(100), ty = random.nextInt(100), target = 10;
		for (int turn = 1; ; turn++)
		{
			out.println("Status " + x + " " + y + " " + armour + " " + target + " " + turn);
			String[] t = in.readLine().trim().split("\\s+");
			try
			{
				if (t[0].equals("move"))
				{
					int nx = Integer.parseInt(t[1]);
					y = Integer.parseInt(t[2]);
					x = nx;
				}
				else if (t[0].equals("scan"))
				{
					if (Math.hypot(tx - x, ty - y) <= range)
						out.println("Scan " + tx + " " + ty);
					out.println("Scan done");
				}
				else if (t[0].equals("shot"))
				{
					double off = Math.toDegrees(Math.atan2(ty - y, tx - x)) - Double.parseDouble(t[1]);
					boolean hit = Math.abs(Math.IEEEremainder(off, 360)) <= 5;
					target -= hit ? power : 0;
					out.println(hit ? "Info Hit" : "Info Miss");
				}
			}
			catch (RuntimeException e)
			{
				out.println("Info BadCommand");
			}
			// The target fires back each turn while it stands.
			if (target <= 0 || --armour <= 0)
			{
				out.println(target <= 0 ? "Info GameOver" : "Info Dead");
				return;
			}
		}
	}
}
