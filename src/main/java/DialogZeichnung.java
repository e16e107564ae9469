import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DialogZeichnung extends JDialog{
	private G2D3 frame;

	
	public DialogZeichnung(G2D3 fr){
		super (fr, true);
		frame = fr;
		setTitle("Liste aller Objekte");
		setSize(600, 500);
		setResizable(false);
		// The list is the text form of the drawing. The area is as large as its text, so the
		// scroll pane offers scrollbars for all of it.
		JTextArea ta = new JTextArea(frame.zeichnung+"");
		ta.setEditable(false);
		JScrollPane scrp = new JScrollPane(ta);
		scrp.setPreferredSize(new Dimension(600, 500));
		add(scrp);
		pack();
		setVisible(true);
	}
}
