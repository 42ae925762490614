/*
 * Drives the SSO adapter admin service pages from key=value input. Every value is kept twice:
 * single keeps the last value per key and lists keeps all of them, and the lists become
 * organization and user attributes through SMDataModel before any page is built. show builds the
 * service view bean with a new RequestContext, forwards it and prints its tiles. An edit link is
 * followed only after shown confirms the tile exists, and the page the handler moves to is read
 * back from the request context. The user-level page comes last, and tile 0 of its configurations
 * is edited.
 */
package com.sun.ssoadapter.examples;

import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.ssoadapter.admin.SSOAdapterServiceConfigView;
import com.sun.ssoadapter.admin.SSOAdapterServiceTemplateView;
import com.sun.ssoadapter.admin.SSOAdapterServiceViewBean;
import com.sun.ssoadapter.admin.model.SSOAdapterModelImpl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Does the admin console's part: fills the stand-in store from key=value arguments (or the lines
 * of file=PATH), shows the service page at organization and at user level, follows the edit link
 * of a configuration and of a template, and prints every tile of every page shown.
 *
 * Keys: org and user (DNs), config, userConfig and template (stored strings, repeatable), uid
 * (an authorized authless UID, repeatable), editConfig and editTemplate (tile numbers).
 */
public class AdminConsoleExample {

    public static void main(String[] args) throws Exception {
        // A repeated key overwrites in single but appends in lists, so config=a config=b leaves
        // single at b and lists at [a, b].
        Map single = new TreeMap();
        Map lists = new TreeMap();
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("file=")) {
                // Each trimmed line of the file goes through read exactly like an argument, so
                // blank lines and lines without '=' are skipped.
                BufferedReader in = new BufferedReader(new FileReader(args[i].substring(5)));
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    read(line.trim(), single, lists);
                }
                in.close();
            } else {
                read(args[i], single, lists);
            }
        }
        String org = value(single, "org", "o=example.com");
        // With no arguments, the user DN is derived from the default organization:
        // uid=jdoe,o=example.com.
        String user = value(single, "user", "uid=jdoe," + org);
        // An absent key stores an empty Vector rather than nothing, since list never returns null.
        SMDataModel.setAttribute(org, SSOAdapterServiceViewBean.CONFIG_TYPE,
            SSOAdapterModelImpl.CONFIGURATIONS, list(lists, "config"));
        SMDataModel.setAttribute(org, SSOAdapterServiceViewBean.TEMPLATE_TYPE,
            SSOAdapterModelImpl.TEMPLATES, list(lists, "template"));
        SMDataModel.setAttribute(org, SSOAdapterServiceViewBean.AUTHLESS_TYPE,
            "sunSSOAdapterAuthorizedAuthlessUIDs", list(lists, "uid"));
        // User configurations are stored under the user DN. The configuration, template and
        // authless UID lists are stored under the organization DN.
        SMDataModel.setAttribute(user, SSOAdapterServiceViewBean.USER_CONFIG_TYPE,
            SSOAdapterModelImpl.CONFIGURATIONS, list(lists, "userConfig"));
        // A non-numeric tile value throws NumberFormatException here, before any page is shown.
        int editConfig = Integer.parseInt(value(single, "editConfig", "0"));
        int editTemplate = Integer.parseInt(value(single, "editTemplate", "0"));

        // A null user leaves USER_DN unset, which gives the organization-level page.
        SSOAdapterServiceViewBean page = show(org, null);
        System.out.println("Authless UIDs: "
            + ((page.uidListDynGUI == null) ? null : page.uidListDynGUI.getValues()));
        // The check keeps the edit event from naming a tile that the view did not display.
        if (shown(page, SSOAdapterServiceViewBean.CONFIG_VIEW, editConfig)) {
            ((SSOAdapterServiceConfigView) page.getChild(SSOAdapterServiceViewBean.CONFIG_VIEW))
                .handleConfigHrefEditRequest(new TiledViewRequestInvocationEvent(editConfig));
            // After the edit handler runs, the request context's displayed view bean is the page
            // it moved to, and that page is printed instead of the service page.
            print(page.getRequestContext().getDisplayedViewBean());
        }
        if (shown(page, SSOAdapterServiceViewBean.TEMPLATE_VIEW, editTemplate)) {
            ((SSOAdapterServiceTemplateView) page.getChild(SSOAdapterServiceViewBean.TEMPLATE_VIEW))
                .handleTemplateHrefEditRequest(new TiledViewRequestInvocationEvent(editTemplate));
            print(page.getRequestContext().getDisplayedViewBean());
        }

        // The same tile-0 edit runs against the page with USER_DN set. show uses a new context, so
        // nothing set for the organization page is seen here.
        page = show(org, user);
        if (shown(page, SSOAdapterServiceViewBean.CONFIG_VIEW, 0)) {
            ((SSOAdapterServiceConfigView) page.getChild(SSOAdapterServiceViewBean.CONFIG_VIEW))
                .handleConfigHrefEditRequest(new TiledViewRequestInvocationEvent(0));
            print(page.getRequestContext().getDisplayedViewBean());
        }
    }

    private static boolean shown(ViewBeanBase page, String view, int tile) {
        // Returns true only when tile is below the count of displayed tiles: with 3 tiles, 0 to 2
        // pass and 3 fails.
        return tile < page.getDisplayedTiles(view).size();
    }

    private static void read(String pair, Map single, Map lists) {
        int eq = pair.indexOf('=');
        // eq > 0 drops pairs with no '=' (indexOf gives -1) and pairs with an empty key such as
        // "=x".
        if (eq > 0) {
            String key = pair.substring(0, eq);
            single.put(key, pair.substring(eq + 1));
            if (!lists.containsKey(key)) {
                lists.put(key, new Vector());
            }
            ((Vector) lists.get(key)).add(pair.substring(eq + 1));
        }
    }

    private static String value(Map single, String key, String defaultValue) {
        return single.containsKey(key) ? (String) single.get(key) : defaultValue;
    }

    private static Vector list(Map lists, String key) {
        return lists.containsKey(key) ? (Vector) lists.get(key) : new Vector();
    }

    private static SSOAdapterServiceViewBean show(String org, String user) throws Exception {
        // A new context on each call keeps the parameters of one page out of the next.
        RequestContext context = new RequestContext();
        context.setParameter(SSOAdapterServiceViewBean.ORG_DN, org);
        if (user != null) {
            context.setParameter(SSOAdapterServiceViewBean.USER_DN, user);
        }
        SSOAdapterServiceViewBean page =
            (SSOAdapterServiceViewBean) context.getViewBean(SSOAdapterServiceViewBean.class);
        page.forwardTo(context);
        print(page);
        return page;
    }

    private static void print(ViewBeanBase page) {
        System.out.println("== " + page.getName());
        for (int i = 0; i < page.getChildNames().size(); i++) {
            String view = (String) page.getChildNames().get(i);
            Vector tiles = page.getDisplayedTiles(view);
            System.out.println(view + ": " + tiles.size() + " tiles");
            for (int t = 0; t < tiles.size(); t++) {
                // Each tile's map is copied into a TreeMap so its fields print sorted by name.
                System.out.println("  " + t + " " + new TreeMap((Map) tiles.get(t)));
            }
        }
    }
}
