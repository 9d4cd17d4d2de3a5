/*
 * Builds a tabbed pane with one tab per theme name, each tab holding the preview panel that its
 * theme produces; all themes load from the same resource directory.
 */
package jaldario;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SelecteurTheme extends JTabbedPane {
  private JaldarioTheme[] table_themes;
  SelecteurTheme(String[] table_noms_themes, String repertoire){
    // Array and tab order follow the name order; an empty name array yields a pane with no tabs.
    table_themes = new JaldarioTheme[table_noms_themes.length];
    for(int i = 0; i < table_noms_themes.length; i++) {
      table_themes[i] = new JaldarioTheme(table_noms_themes[i], repertoire);
      JPanel panel = table_themes[i].presentationTheme();
      add(panel, table_noms_themes[i]);
    }
  }

  // Test
  public static void main(String[] args) {
    String[] table_themes = { "SMILEY", "INSECTE", "SKI", "HALLOWEEN" };
      FenetreSimple cadre = new FenetreSimple("Test Select Theme");
      SelecteurTheme stheme = new SelecteurTheme(table_themes,
                                                 "RessourcesJaldario/RESGRAF/");
      cadre.setContentPane(stheme);
      cadre.pack();
      cadre.setVisible(true);
  }
}
