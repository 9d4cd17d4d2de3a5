/*
 * JUnit tests drive the Jaldario game through its real Swing windows. Each test starts a program,
 * either the game or a class's own main, and finds its frame by title. It then walks the component
 * tree to reach menu items, grid buttons, radio buttons and labels, clicks them, and checks icon
 * descriptions, label texts and the dialogs that appeared. A timer runs for the life of the test
 * instance, closes each showing JDialog and records it in a shared list that tests compare
 * against. The helpers item, champs and temps need cadre to be set first by nouveau or fenetre.
 */
package jaldario;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

/**
   Les fonctions du jeu et les programmes de test de chaque classe, par le jeu tel que
   ses classes le composent, puis les regles sur lesquelles elles reposent.
*/
public class JaldarioTest
{
  /**
   * Icon descriptions are compared as full paths built from this prefix, so icons must carry such
   * a path as their description.
   */
  static final String REP="RessourcesJaldario/RESGRAF/";
  private JFrame cadre;
  /**
   * The timer adds to this list on the event thread while the test thread reads it, hence a
   * synchronized Vector.
   */
  private final List<String> dialogues=new Vector<>();
  /**
   * Holds the dialog seen on the previous tick, so a dialog is recorded only when it is still
   * showing one tick later.
   */
  private Window vu;
  // Ferme chaque dialogue qui s'ouvre, vu a deux tours du timer (le temps que son appelant l'attende),
  // apres en avoir note le titre, le texte et l'icone
  private final Timer fermeur=new Timer(100,e -> {
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing()) {
        if (w!=vu) { vu=w; continue; }
        // Expects a dialog built by JOptionPane, whose content pane has the option pane as its
        // first child.
        JOptionPane p=(JOptionPane)((JDialog)w).getContentPane().getComponent(0);
        // Each entry reads "title | message | icon description", which is the exact form the
        // assertions spell out.
        dialogues.add(((JDialog)w).getTitle()+" | "+p.getMessage()+" | "+((ImageIcon)p.getIcon()).getDescription());
        // Disposing the modal dialog releases the caller blocked in showing it.
        w.dispose();
      }
  });
  { fermeur.start(); }

  @After public void fermer()
  {
    // Stopping the timer first keeps it from recording anything while the windows are torn down.
    fermeur.stop();
    // Every test opens frames with the same titles and fenetre returns the first showing match, so
    // all windows are disposed here.
    for (Window w : Window.getWindows()) w.dispose();
  }

  static JFrame fenetre(String titre)
  {
    // Returns null when no showing frame has that exact title, so later calls on the result would
    // fail.
    for (Frame f : Frame.getFrames()) if (f.isShowing() && f.getTitle().equals(titre)) return (JFrame)f;
    return null;
  }
  // Les composants de la classe donnee, dans l'ordre de l'arbre
  static <T> List<T> trouver(Container c, Class<T> classe)
  {
    List<T> liste=new ArrayList<>();
    // Depth-first, with the parent before its children. Indexes rely on this order: get(0) is the
    // first label, and grid cell (2,3) of a 6x6 grid is button 2*6+3=15.
    for (Component f : c.getComponents()) {
      if (classe.isInstance(f)) liste.add(classe.cast(f));
      if (f instanceof Container) liste.addAll(trouver((Container)f,classe));
    }
    return liste;
  }
  static String nom(Icon icone) { return ((ImageIcon)icone).getDescription(); }
  static Set<String> icones(Container c)
  {
    Set<String> noms=new HashSet<>();
    // Labels without an icon are skipped, and the set counts each distinct image once.
    for (JLabel l : trouver(c,JLabel.class)) if (l.getIcon()!=null) noms.add(nom(l.getIcon()));
    return noms;
  }

  JMenuItem item(String nom)
  {
    // Searches menus left to right and returns the first item whose text matches; null makes the
    // caller's doClick throw.
    for (int m=0;m<cadre.getJMenuBar().getMenuCount();++m)
      for (Component c : cadre.getJMenuBar().getMenu(m).getMenuComponents())
        if (c instanceof JMenuItem && ((JMenuItem)c).getText().equals(nom)) return (JMenuItem)c;
    return null;
  }
  // Lance le jeu, clique les items donnes puis Fichier > Nouveau
  ChampsMine nouveau(String... items)
  {
    new Jaldario();
    cadre=fenetre("Jaldario");
    for (String i : items) item(i).doClick();
    // Items are clicked before Nouveau because a choice applies only to the next game, as the
    // grille test checks.
    item("Nouveau").doClick();
    return champs();
  }
  ChampsMine champs() { return trouver(cadre.getContentPane(),ChampsMine.class).get(0); }
  /**
   * Relies on the elapsed-time label being the first JLabel in tree order.
   */
  String temps() { return trouver(cadre.getContentPane(),JLabel.class).get(0).getText(); }
  static List<JButton> cases(ChampsMine champs) { return trouver(champs,JButton.class); }
  static long compte(ChampsMine champs, String fichier)
  {
    // Matching on the end of the description lets a bare file name like "mine.gif" count cells
    // whatever the theme directory.
    return cases(champs).stream().filter(b -> nom(b.getIcon()).endsWith(fichier)).count();
  }

  @Test public void demarrage() // et fermer la fenetre termine le programme
  {
    new Jaldario();
    cadre=fenetre("Jaldario");
    assertFalse(cadre.isResizable());
    String menus="";
    for (int m=0;m<cadre.getJMenuBar().getMenuCount();++m) menus+=cadre.getJMenuBar().getMenu(m).getText()+" ";
    // Each menu title is followed by one space, including the last.
    assertEquals("Fichier Grille Difficulte Theme ",menus);
    assertEquals(REP+"logo.jpg",nom(((JLabel)cadre.getContentPane()).getIcon()));
    assertTrue(item("6x6").isSelected());
    assertEquals(JFrame.EXIT_ON_CLOSE,cadre.getDefaultCloseOperation());
  }

  @Test public void fichierNouveau()
  {
    ChampsMine champs=nouveau();
    BorderLayout disposition=(BorderLayout)cadre.getContentPane().getLayout();
    assertTrue(disposition.getLayoutComponent(BorderLayout.NORTH) instanceof ControleAction);
    assertSame(champs,disposition.getLayoutComponent(BorderLayout.SOUTH));
    assertEquals(36,compte(champs,REP+"SMILEY/base.gif"));
    champs.revelerGrille();
    // The default difficulty puts 3 mines in the 36 cells.
    assertEquals(3,compte(champs,"mine.gif"));
  }

  @Test public void grille()
  {
    nouveau();
    item("10x10").doClick();
    assertEquals(36,cases(champs()).size());
    item("Nouveau").doClick();
    assertEquals(100,cases(champs()).size());
  }

  @Test public void difficulte()
  {
    ChampsMine champs=nouveau("difficile");
    champs.revelerGrille();
    // 36*40/100 is 1440/100, which integer division turns into 14 mines.
    assertEquals(36*40/100,compte(champs,"mine.gif"));
  }

  @Test public void theme()
  {
    assertEquals(36,compte(nouveau("HALLOWEEN"),REP+"HALLOWEEN/base.gif"));
  }

  @Test public void marche() // un 0 ouvre ses voisins, un point par case sans mine autour
  {
    ChampsMine champs=nouveau();
    champs.initialiser(0);
    // doClick runs the listener on the test thread, so the modal dialog blocks it until the timer
    // closes it. The list is filled by the time doClick returns.
    cases(champs).get(2*6+3).doClick();
    // With no mines, one click spreads through zeros to all 36 cells, and the score of 36 is one
    // point per cell.
    assertEquals(36,compte(champs,"/0.gif"));
    assertEquals(Arrays.asList("Déminage effectué ! | Votre score actuel : 36 | "+REP+"SMILEY/gagne.gif"),dialogues);
    cases(champs).get(2*6+3).doClick(); // une case decouverte ignore le clic
    assertEquals(1,dialogues.size());
  }

  @Test public void perdu() // la revelation n'ajoute rien au score
  {
    ChampsMine champs=nouveau();
    champs.initialiser(35); // tout est mine sauf (0,0)
    // Cell (1,1) is button 7, which is mined.
    cases(champs).get(1*6+1).doClick();
    assertEquals(Arrays.asList("Perdu ! | Vous terminez avec un score de : 0 | "+REP+"SMILEY/perdu.gif"),dialogues);
    assertEquals(35,compte(champs,"mine.gif"));
    // Cell (0,0) shows 3 because its three neighbours are all mines.
    assertEquals(REP+"SMILEY/3.gif",nom(cases(champs).get(0).getIcon()));
    assertNotSame(champs,champs());
    assertEquals(36,compte(champs(),"base.gif"));
  }

  @Test public void gagne() // 1+(14*10)/36 points par case en difficile
  {
    ChampsMine champs=nouveau("difficile");
    champs.initialiser(35);
    cases(champs).get(0).doClick();
    // 14*10=140, and 140/36 is 3 by integer division; adding 1 gives 4 points for the single free
    // cell.
    assertEquals(Arrays.asList("Déminage effectué ! | Votre score actuel : 4 | "+REP+"SMILEY/gagne.gif"),dialogues);
    assertNotSame(champs,champs());
  }

  @Test public void pasGagneAvantLaDerniereCase()
  {
    ChampsMine champs=nouveau();
    champs.initialiser(34); // (0,0) et une autre case sans mine
    cases(champs).get(0).doClick();
    assertFalse(champs.toutEstDecouvert());
    assertTrue(dialogues.isEmpty());
  }

  @Test public void marque() // sur une grille de plus de 10x10
  {
    ChampsMine champs=nouveau("12x12");
    assertEquals(144,cases(champs).size());
    champs.initialiser(143);
    List<JRadioButton> boutons=trouver(cadre.getContentPane(),JRadioButton.class);
    // Radio button 1 is the cool mode and button 2 the mine mode, in the toolbar order checked by
    // testToolBar.
    boutons.get(1).doClick();
    // Button 11*12+10=142 is cell (11,10), and button 131 is cell (10,11). Marking a mined cell
    // does not end the game.
    cases(champs).get(11*12+10).doClick();
    boutons.get(2).doClick();
    cases(champs).get(10*12+11).doClick();
    assertEquals(REP+"SMILEY/cool.gif",nom(cases(champs).get(11*12+10).getIcon()));
    assertEquals(REP+"SMILEY/stop.gif",nom(cases(champs).get(10*12+11).getIcon()));
    // Only the two marked cells leave base.gif, so 144-2=142 remain.
    assertEquals(142,compte(champs,"base.gif"));
    assertTrue(dialogues.isEmpty());
  }

  @Test public void tempsEcoule() throws Exception
  {
    ChampsMine champs=nouveau();
    // Polls for at most 60 times 50 ms, about 3 seconds, until the clock leaves 00:00.
    for (int attente=0;attente<60&&temps().endsWith("00:00");++attente) Thread.sleep(50);
    assertEquals("Temps écoulé : 00:01",temps());
    champs.initialiser(0);
    cases(champs).get(0).doClick();
    assertEquals("Temps écoulé : 00:00",temps()); // la partie suivante le relance
  }

  @Test public void tempsPasseDe59A60Secondes()
  {
    ControleAction barre=new ControleAction(new JaldarioTheme("SMILEY",REP));
    // The real timer is stopped so that only the manual ticks below advance the clock.
    barre.TempsStop();
    ControleAction.EcouteurTimer ecouteur=barre.new EcouteurTimer(null);
    for (int s=1;s<=60;++s) {
      ecouteur.actionPerformed(new ActionEvent(barre,0,"temps"));
      if (s==59) assertEquals("Temps écoulé : 00:59",trouver(barre,JLabel.class).get(0).getText());
    }
    // Sixty ticks carry 59 seconds over into 01:00.
    assertEquals("Temps écoulé : 01:00",trouver(barre,JLabel.class).get(0).getText());
  }

  @Test public void voisinsAuxCoinsAuxBordsEtAuCentre()
  {
    ChampsMine champs=nouveau();
    // In a 3x3 grid mined everywhere except the examined cell, a corner has 3 mined neighbours, an
    // edge cell 5 and the centre 8.
    int attendus[][]={{3,5,3},{5,8,5},{3,5,3}};
    for (int i=0;i<3;++i)
      for (int j=0;j<3;++j) {
        int grille[][]=new int[3][3];
        for (int ligne[] : grille) Arrays.fill(ligne,champs.MINE);
        grille[i][j]=0;
        assertEquals(attendus[i][j],champs.nombreDeVoisins(i,j,3,grille));
      }
  }

  @Test public void testToolBar() // et l'icone de chaque etat des boutons
  {
    ControleAction.main(null);
    cadre=fenetre("Test ToolBar");
    List<JRadioButton> boutons=trouver(cadre.getContentPane(),JRadioButton.class);
    String noms[]={"barre_marche","barre_cool","barre_mine"};
    assertEquals(3,boutons.size());
    for (int b=0;b<3;++b) {
      assertEquals(REP+"SMILEY/"+noms[b]+".gif",nom(boutons.get(b).getIcon()));
      assertEquals(REP+"SMILEY/"+noms[b]+"R.gif",nom(boutons.get(b).getSelectedIcon()));
      assertEquals(REP+"SMILEY/"+noms[b]+"B.gif",nom(boutons.get(b).getRolloverIcon()));
    }
    // The prefix still matches if a tick has already passed.
    assertTrue(temps().startsWith("Temps écoulé : 00:0"));
  }

  @Test public void testTheme()
  {
    JaldarioTheme.main(null);
    Set<String> noms=icones(fenetre("Test Theme").getContentPane());
    // The default theme shows 24 distinct images.
    assertEquals(24,noms.size());
    for (String n : noms) assertTrue(n.startsWith(REP+"SMILEY/"));
  }

  @Test public void testScore()
  {
    ScoreJaldario.main(null);
    assertNotNull(fenetre("Test"));
    // The score demo shows a win and then a loss, both with score 0, in that order.
    assertEquals(Arrays.asList("Déminage effectué ! | Votre score actuel : 0 | "+REP+"SMILEY/gagne.gif",
                               "Perdu ! | Vous terminez avec un score de : 0 | "+REP+"SMILEY/perdu.gif"),dialogues);
  }

  @Test public void testSelecteurTheme()
  {
    SelecteurTheme.main(null);
    JTabbedPane onglets=(JTabbedPane)fenetre("Test Select Theme").getContentPane();
    assertEquals(4,onglets.getTabCount());
    for (int t=0;t<4;++t) {
      Set<String> noms=icones((Container)onglets.getComponentAt(t));
      assertEquals(24,noms.size());
      // Each tab's title is the directory of the images it shows.
      for (String n : noms) assertTrue(n.startsWith(REP+onglets.getTitleAt(t)+"/"));
    }
  }

  @Test public void testChampsMine() throws Exception // seul, sans partie suivante
  {
    ChampsMine.main(null);
    cadre=fenetre("Test ChampsMine");
    ChampsMine champs=champs();
    // The standalone grid is 8x8, so it has 64 buttons.
    assertEquals(64,cases(champs).size());
    champs.initialiser(63);
    // With 63 mines, (0,0) is the only free cell, so one click wins with score 1.
    cases(champs).get(0).doClick();
    assertEquals(Arrays.asList("Déminage effectué ! | Votre score actuel : 1 | "+REP+"SMILEY/gagne.gif"),dialogues);
    String arrete=temps();
    Thread.sleep(1200);
    // After the win the clock stays frozen, and no replacement grid is created.
    assertEquals(arrete,temps());
    assertSame(champs,champs());
  }
}
