// Stand-in for Ponder's PonderScene (net.createmod.ponder): what one built scene recorded (id, title, texts, instructions).
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

public class PonderScene {
    public String id = "";
    public String title = "";
    public final List<String> texts = new ArrayList<>();
    public final List<String> instructions = new ArrayList<>();
}
