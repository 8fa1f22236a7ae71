/*
 * Robolectric tests for the feed model parsers, run on JSON built in code. entry and feed build a
 * named array of entries with chosen keys left out. This lets each test show how a parser treats a
 * missing key, a missing array, and the "/" split in SahabaHistoire titles. The getString parsers
 * stop at the first broken entry, while the optString ones keep every entry. SahabaHistoire reads
 * its feed from the local file sahaba.json, which the tests write first through LocallyFiles.
 */
package com.zenvitro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvitro.tools.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedModelsTest {
    /**
     * Keys of an article-shaped entry, used here for Preceptes, Conseil, Articles, Astuse and
     * Boukalette alike.
     */
    private static final String[] ARTICLE = {"titreFR", "titreAR", "descriptionFR", "descriptionAR", "htmlFR", "htmlAR"};
    /**
     * Keys of one recipe entry. Their mixed AR/Ar and FR/Fr suffixes must match exactly, since
     * JSON keys are case-sensitive.
     */
    private static final String[] RECETTE = {"id", "nomFR", "nomAR", "origineFR", "origineAR", "categorieFR",
            "categorieAR", "nb_personneFR", "nb_personneAR", "namePhoto", "photo", "dureeAr", "dureeFr",
            "contentHtmlAr", "contentHtmlFr"};
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** An entry holding each key with the value "key-n", less the keys named in missing. */
    private static JSONObject entry(String[] keys, int n, String... missing) throws Exception {
        // Example: entry(ARTICLE, 2, "descriptionAR") holds five keys such as
        // "titreFR":"titreFR-2", with descriptionAR absent. The -n suffix tells the entries apart
        // in the asserts.
        JSONObject entry = new JSONObject();
        for (String key : keys) {
            if (!Arrays.asList(missing).contains(key)) {
                entry.put(key, key + "-" + n);
            }
        }
        return entry;
    }

    /** {"name": [entries...]} */
    private static JSONObject feed(String name, JSONObject... entries) throws Exception {
        return new JSONObject().put(name, new JSONArray(Arrays.asList(entries)));
    }

    // Rule: a missing key ends the getString parsers at that entry (earlier entries kept) and blanks an optString field.
    @Test
    public void missingKeyGivesPartialParse() throws Exception {
        // Entry 2 lacks descriptionAR, so each article parser below keeps entry 1 only. Entry 3,
        // though complete, is never reached.
        JSONObject articles = feed("ramadanyette", entry(ARTICLE, 1), entry(ARTICLE, 2, "descriptionAR"), entry(ARTICLE, 3));
        ArrayList<Preceptes> preceptes = new ArrayList<>();
        Preceptes.getPreceptesList(articles, preceptes, "adiaa");
        assertEquals(1, preceptes.size());
        assertEquals("titreFR-1", preceptes.get(0).getTitreFR());
        Preceptes.getPreceptesListForDetail(articles, preceptes);
        assertEquals(1, preceptes.size());
        ArrayList<Conseil> conseils = new ArrayList<>();
        Conseil.getConseilsList(articles, conseils);
        assertEquals(1, conseils.size());
        ArrayList<Articles> faits = new ArrayList<>();
        Articles.getArticlesList(articles, faits);
        assertEquals(1, faits.size());
        ArrayList<Astuse> astuses = new ArrayList<>();
        Astuse.getAstusesList(articles, astuses);
        assertEquals(1, astuses.size());
        assertEquals(1, Boukalette.getItemsList(articles).size());
        ArrayList<Recette> recettes = new ArrayList<>();
        // The recipe feed is named "recette". Entry 2 lacks "photo", so only entry 1 survives,
        // with its French HTML intact.
        Recette.getRecettesList(feed("recette", entry(RECETTE, 1), entry(RECETTE, 2, "photo"), entry(RECETTE, 3)), recettes);
        assertEquals(1, recettes.size());
        assertEquals("contentHtmlFr-1", recettes.get(0).getContentHtmlFr());

        String[] chaine = {"id", "nomFR", "nomAR", "photo"};
        String[] programme = {"date", "htmlfr", "htmlar"};
        // Channel 2's only programme lacks "htmlar". One broken nested programme drops the whole
        // channel from the list.
        JSONObject chaines = feed("chaine_tv",
                entry(chaine, 1).put("programmes", new JSONArray().put(entry(programme, 1))),
                entry(chaine, 2).put("programmes", new JSONArray().put(entry(programme, 2, "htmlar"))));
        ArrayList<ChaineTv> chaineTvs = new ArrayList<>();
        ChaineTv.getChaineTvList(chaines, chaineTvs);
        assertEquals(1, chaineTvs.size());
        assertEquals("htmlar-1", chaineTvs.get(0).getListProgramme().get(0).getHtmlAr());
        // getChaineTv reads a single channel by index. Unlike the list parser, it returns channel
        // 2 with its name and a null programme list.
        ChaineTv second = ChaineTv.getChaineTv(chaines, 1);
        assertEquals("nomFR-2", second.getNomFr());
        assertNull(second.getListProgramme());

        // optString models keep the entry with "" for the missing key.
        String[] sourate = {"Titre_FR", "Titre_AR", "PDF", "MP3"};
        // Entry 1 lacks PDF and entry 2 lacks MP3, yet both entries stay. The PDF model's url
        // comes from PDF and the Quran model's from MP3, each "" when its key is missing.
        JSONObject souwar = feed("souwar", entry(sourate, 1, "PDF"), entry(sourate, 2, "MP3"));
        ArrayList<SouraPdf> pdfs = SouraPdf.getItemsList(souwar);
        assertEquals(Arrays.asList("", "PDF-2"), Arrays.asList(pdfs.get(0).getUrl(), pdfs.get(1).getUrl()));
        assertEquals("", SouraQuoran.getItemsList(souwar).get(1).getUrl());
        ArrayList<NomsAllah> noms = NomsAllah.getItemsList(feed("nom", entry(sourate, 1, "Titre_AR"), entry(sourate, 2)));
        assertEquals(2, noms.size());
        assertEquals("", noms.get(0).getTitreAr());
        // A card holding only "photo" still parses; its photo name comes from a different key and
        // is "".
        ArrayList<Card> cards = Card.getItemsList(feed("cartevoeux", new JSONObject().put("photo", "p1")));
        assertEquals("", cards.get(0).getPhotoName());
        // SahabaHistoire.getList takes a Context and reads sahaba.json, so the feed is saved to
        // local storage first.
        new LocallyFiles(ctx).saveLocallyFile("sahaba.json",
                feed("ramadanyette", entry(ARTICLE, 1, "htmlAR"), entry(ARTICLE, 2)).toString());
        ArrayList<SahabaHistoire> sahaba = SahabaHistoire.getList(ctx);
        assertEquals(2, sahaba.size());
        assertEquals("", sahaba.get(0).getHtmlAr());
    }

    // Rule: a feed without its array gives an empty result for every model.
    @Test
    public void missingArrayGivesEmptyResult() throws Exception {
        // The array sits under "autre", a name none of these models read, so every parser finds no
        // array.
        JSONObject other = feed("autre", entry(ARTICLE, 1));
        ArrayList<Preceptes> preceptes = new ArrayList<>();
        Preceptes.getPreceptesList(other, preceptes, "hadith");
        Preceptes.getPreceptesListForDetail(other, preceptes);
        ArrayList<Conseil> conseils = new ArrayList<>();
        Conseil.getConseilsList(other, conseils);
        ArrayList<Articles> faits = new ArrayList<>();
        Articles.getArticlesList(other, faits);
        ArrayList<Astuse> astuses = new ArrayList<>();
        Astuse.getAstusesList(other, astuses);
        ArrayList<Recette> recettes = new ArrayList<>();
        Recette.getRecettesList(other, recettes);
        ArrayList<ChaineTv> chaineTvs = new ArrayList<>();
        ChaineTv.getChaineTvList(other, chaineTvs);
        // Overwrites sahaba.json with the same wrongly named feed, so SahabaHistoire is covered
        // too.
        new LocallyFiles(ctx).saveLocallyFile("sahaba.json", other.toString());
        for (ArrayList<?> list : Arrays.asList(preceptes, conseils, faits, astuses, recettes, chaineTvs,
                Boukalette.getItemsList(other), Card.getItemsList(other), NomsAllah.getItemsList(other),
                SouraPdf.getItemsList(other), SouraQuoran.getItemsList(other), SahabaHistoire.getList(ctx))) {
            assertTrue(list.isEmpty());
        }
    }

    // Rule: SahabaHistoire splits each language's title at "/" into title and episode ("" when there is none).
    @Test
    public void sahabaTitleSplitsIntoTitleAndEpisode() throws Exception {
        // "Omar/Épisode 2" gives title "Omar" and episode "Épisode 2". A title with no "/" gives
        // "" as its episode.
        SahabaHistoire story = new SahabaHistoire(new JSONObject()
                .put("titreFR", "Omar/Épisode 2").put("titreAR", "عمر"));
        assertEquals(Arrays.asList("Omar", "Épisode 2", "عمر", ""),
                Arrays.asList(story.getTitreFr(), story.getEpisodeFr(), story.getTitreAr(), story.getEpisodeAr()));
        // With two slashes, only the first two parts are used and the part after the second "/" is
        // dropped.
        story = new SahabaHistoire(new JSONObject().put("titreFR", "Ali").put("titreAR", "علي/الحلقة 1/ب"));
        assertEquals(Arrays.asList("Ali", "", "علي", "الحلقة 1"),
                Arrays.asList(story.getTitreFr(), story.getEpisodeFr(), story.getTitreAr(), story.getEpisodeAr()));
    }
}
