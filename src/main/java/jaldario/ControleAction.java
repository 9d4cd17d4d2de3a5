/*
 * A Swing toolbar that holds three radio buttons choosing the current action, plus an elapsed-time
 * label driven by a one-second Swing Timer. The radio listener writes the shared action field,
 * which callers read through getAction. The timer listener calls incrtemps, which updates the
 * label shown inside panel. The constructor runs creerBoutons and CreerTimer before adding
 * anything, since they create the buttons and the label it adds. TempsStop halts the clock, and
 * RTemps resets it to zero and starts it again.
 */
package jaldario;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.Timer;

public class ControleAction extends JToolBar{
  	public static final int MARCHE=1;
  	public static final int MARQUE_COOL=2;
  	public static final int MARQUE_MINE=3;
  	private JaldarioTheme theme; // l'objet qui contient l'ensemble des images a afficher
  	/**
  	 * Starts as MARCHE so it matches boutons[0], the button preselected in creerBoutons.
  	 */
  	private int action=MARCHE; // l'action courante
  	private JRadioButton boutons[] = new JRadioButton[3] ;  // les boutons
  	private ButtonGroup groupe ;  // le groupe de boutons radio
  	private String noms_boutons[] = { "marche", "marque_cool", "marque_mine" }; // le nom des boutons (String)

    /* Ajouter le timer dans une vue */
    private JLabel label = new JLabel();
    private int secondes;
    private int minutes;
    private Timer timer;
    private JPanel panel = new JPanel();

    public int getAction() { return action; }

    private void CreerTimer() 
    {
      secondes = 0;
      minutes = 0;
      label = new JLabel("Temps écoulé : 00:00");
      // Fires every 1000 ms; it is started right away, so the clock runs from construction on,
      // before any click.
      timer = new Timer(1000,new EcouteurTimer(new JPanel()));
      timer.setActionCommand("temps");
      timer.start();
    } 

    public void TempsStop() { timer.stop(); } 

    public void RTemps() { 
      secondes = 0;
      minutes = 0;
      // A fresh label replaces the old one in panel, so later incrtemps calls update the label
      // that is actually displayed.
      label = new JLabel("Temps écoulé : 00:00");
      panel.removeAll();
      panel.add(label);
      timer.start();
    }

    private void incrtemps() 
    {
      // Example: secondes 59 becomes 60, so minutes gains 1 and secondes drops to 0. Minutes wrap
      // modulo 60, so 59:59 is followed by 00:00.
      ++secondes;
      minutes += (secondes / 60);
      minutes %= 60;
      secondes %= 60;
      // The /10 and %10 split each value into two digits, so 7 shows as 07.
      label.setText("Temps écoulé : "+minutes/10+minutes%10+':'+secondes/10+secondes%10);
      panel.removeAll();
      panel.add(label);
    } 

     /* fin timer */ 

    private JRadioButton initialiserUnBouton(ImageIcon p_ic_nselect,ImageIcon p_ic_select,ImageIcon p_ic_roll,String p_nom) 
    {
      JRadioButton but=new JRadioButton(p_ic_nselect);
      but.setSelectedIcon(p_ic_select);
      but.setRolloverIcon(p_ic_roll);
      but.setRolloverEnabled(true);
      but.setActionCommand(p_nom);
      but.setSelected(false);
      return but;
    }

/** Cree un groupe de boutons et leur associer a chacun:
   * le nom qui l'identifie ("actionCommand")
   * ses trois icones (selon son etat: nselect, select, roll)
   * un ecouteur (EcouteurRadio)
   */

      private void creerBoutons() 
      {
        JPanel panneau=new JPanel();
        EcouteurRadio auditeur=new EcouteurRadio(panneau);
        // Each button gets its icon for each of the three states NSELECT, SELECT and ROLL.
        boutons[0]=initialiserUnBouton(theme.iconeBarreMarche(JaldarioTheme.NSELECT),
                                        theme.iconeBarreMarche(JaldarioTheme.SELECT),
                                        theme.iconeBarreMarche(JaldarioTheme.ROLL),noms_boutons[0]) ;
        boutons[0].setSelected(true);
        boutons[1]=initialiserUnBouton(theme.iconeBarreMarqueCool(JaldarioTheme.NSELECT),
                                        theme.iconeBarreMarqueCool(JaldarioTheme.SELECT),
                                        theme.iconeBarreMarqueCool(JaldarioTheme.ROLL),noms_boutons[1]) ;
        boutons[2]=initialiserUnBouton(theme.iconeBarreMarqueMine(JaldarioTheme.NSELECT),
                                        theme.iconeBarreMarqueMine(JaldarioTheme.SELECT),
                                        theme.iconeBarreMarqueMine(JaldarioTheme.ROLL),noms_boutons[2]) ;
        // The ButtonGroup keeps the three buttons exclusive, so only one action is selected at a
        // time.
        groupe=new ButtonGroup();
        groupe.add(boutons[0]);
        groupe.add(boutons[1]);
        groupe.add(boutons[2]);
        boutons[0].addActionListener(auditeur);
        boutons[1].addActionListener(auditeur);
        boutons[2].addActionListener(auditeur);
      }
    public ControleAction(JaldarioTheme p_theme) 
    {
      theme=p_theme;
      creerBoutons();
      CreerTimer();
      // Clears the toolbar so the three buttons and then the timer panel are added in display
      // order.
      removeAll();
      add(boutons[0]); add(boutons[1]); add(boutons[2]);
      panel.add(label);
      add(panel);
    }

public class EcouteurTimer implements ActionListener {
  private Component Cpt;
	
	public EcouteurTimer(Component Cpt) {
	  this.Cpt = Cpt;
	}
	
	public void actionPerformed(ActionEvent evt) {
	  if (evt.getActionCommand()=="temps") incrtemps();
	}
}
	
public class EcouteurRadio implements ActionListener {
  private Component Cpt;
	
	public EcouteurRadio(Component Cpt) {
	  this.Cpt = Cpt;
	}
	
	public void actionPerformed(ActionEvent evt) {
		// The command is matched against noms_boutons, which initialiserUnBouton set as each
		// button's action command. A command matching none of them leaves action unchanged.
		if (evt.getActionCommand().equals(noms_boutons[0]))
			action=MARCHE;
		if (evt.getActionCommand().equals(noms_boutons[1]))
			action=MARQUE_COOL;
		if (evt.getActionCommand().equals(noms_boutons[2]))
			action=MARQUE_MINE;
	}
}


/**
* Programme de test lance (si besoin) depuis la ligne de commande
*/
public static void main(String arg[]) 
{
  // Test entry point that shows the toolbar alone in a window.
  FenetreSimple cadre=new FenetreSimple("Test ToolBar");
  cadre.setLayout(new BorderLayout());
  JaldarioTheme theme=new JaldarioTheme("SMILEY","RessourcesJaldario/RESGRAF/");
  ControleAction ctrlact=new ControleAction(theme); 
  cadre.add(ctrlact,BorderLayout.NORTH);
  cadre.pack();
  cadre.setVisible(true);
}
}
