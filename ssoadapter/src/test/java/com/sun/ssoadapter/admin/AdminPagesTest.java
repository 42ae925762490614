/*
 * Drives the SSO adapter admin pages over attribute values set through SMDataModel.setAttribute.
 * organization() stores configurations, a template, authless settings and one user's
 * configuration; show() sends a request with the organization and optional user to the service
 * page; editConfig() clicks a configuration tile's edit link and returns the page it forwards to.
 * Tests then read the displayed tiles of each view and the current configuration of the edit
 * page's model.
 */
package com.sun.ssoadapter.admin;

import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.ssoadapter.admin.model.SSOAdapterModelImpl;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import static org.junit.Assert.*;

public class AdminPagesTest {

    /**
     * Template imap lists default host,port, merge uid,password,folder and encoded password. CORP
     * is made from imap with its own default and merge lists and values; WEB lists no names;
     * USER_CORP holds one user's values for corpMail.
     */
    private static final String TEMPLATE =
        "configName=imap&default=host,port&merge=uid,password,folder&encoded=password&host=imap&port=143";
    private static final String CORP =
        "configName=corpMail&configDesc=imap&default=host,port&merge=uid&encoded=password&host=mail&port=993";
    private static final String WEB = "configName=webMail&configDesc=imap&host=web";
    private static final String USER_CORP =
        "configName=corpMail&configDesc=imap&uid=jdoe&password=c2VjcmV0&folder=INBOX";

    private static Vector values(String[] values) {
        return new Vector(Arrays.asList(values));
    }

    /** An organization with two configurations, a template and authless UIDs, and a user. */
    private static String organization(String org) {
        // Attributes are set per type: configurations, templates and authless settings on the
        // organization, and one configuration on the user uid=jdoe under it.
        SMDataModel.setAttribute(org, SSOAdapterServiceViewBean.CONFIG_TYPE,
            SSOAdapterModelImpl.CONFIGURATIONS, values(new String[] {CORP, WEB}));
        SMDataModel.setAttribute(org, SSOAdapterServiceViewBean.TEMPLATE_TYPE,
            SSOAdapterModelImpl.TEMPLATES, values(new String[] {TEMPLATE}));
        SMDataModel.setAttribute(org, SSOAdapterServiceViewBean.AUTHLESS_TYPE,
            "sunSSOAdapterEnabled", values(new String[] {"true"}));
        SMDataModel.setAttribute(org, SSOAdapterServiceViewBean.AUTHLESS_TYPE,
            "sunSSOAdapterAuthorizedAuthlessUIDs", values(new String[] {"anonymous", "guest"}));
        SMDataModel.setAttribute("uid=jdoe," + org, SSOAdapterServiceViewBean.USER_CONFIG_TYPE,
            SSOAdapterModelImpl.CONFIGURATIONS, values(new String[] {USER_CORP}));
        return org;
    }

    /**
     * The user parameter is set only when given, so the page keeps organization level when it is
     * null.
     */
    private static SSOAdapterServiceViewBean show(String org, String user) throws Exception {
        RequestContext context = new RequestContext();
        context.setParameter(SSOAdapterServiceViewBean.ORG_DN, org);
        if (user != null) {
            context.setParameter(SSOAdapterServiceViewBean.USER_DN, user);
        }
        SSOAdapterServiceViewBean page =
            (SSOAdapterServiceViewBean) context.getViewBean(SSOAdapterServiceViewBean.class);
        page.forwardTo(context);
        return page;
    }

    /** Clicks the edit link of a configuration tile; gives the page it forwards to. */
    private static EditConfigPropertiesViewBean editConfig(SSOAdapterServiceViewBean page, int tile)
            throws Exception {
        ((SSOAdapterServiceConfigView) page.getChild(SSOAdapterServiceViewBean.CONFIG_VIEW))
            .handleConfigHrefEditRequest(new TiledViewRequestInvocationEvent(tile));
        // The edit link forwards, so the edit page is read back as the request's displayed view
        // bean.
        return (EditConfigPropertiesViewBean) page.getRequestContext().getDisplayedViewBean();
    }

    private static Hashtable tile(Vector tiles, int i) {
        return (Hashtable) tiles.get(i);
    }

    @Test
    public void theConfigViewListsTheOrganizationsOrTheUsersConfigurations() throws Exception {
        // The organization has two configurations, so two tiles; each tile shows the name, the
        // template it was made from (configDesc), and the name again as the hidden field and edit
        // link.
        String org = organization("o=configs");
        Vector tiles = show(org, null).getDisplayedTiles(SSOAdapterServiceViewBean.CONFIG_VIEW);
        assertEquals(2, tiles.size());
        Hashtable corp = tile(tiles, 0);
        assertEquals("corpMail", corp.get(SSOAdapterServiceConfigView.CONFIG_LABEL_NAME));
        assertEquals("imap", corp.get(SSOAdapterServiceConfigView.TEMPLATE_LABEL_NAME));
        assertEquals("corpMail", corp.get(SSOAdapterServiceConfigView.CONFIG_HIDDEN_NAME));
        assertEquals("corpMail", corp.get(SSOAdapterServiceConfigView.CONFIG_HREF_EDIT));
        assertEquals("Edit", corp.get(SSOAdapterServiceConfigView.CONFIG_HREF_EDIT_LABEL));
        assertEquals("webMail", tile(tiles, 1).get(SSOAdapterServiceConfigView.CONFIG_HREF_EDIT));

        // With a user, the config view lists only that user's configurations, one here.
        tiles = show(org, "uid=jdoe," + org).getDisplayedTiles(SSOAdapterServiceViewBean.CONFIG_VIEW);
        assertEquals(1, tiles.size());
        assertEquals("corpMail", tile(tiles, 0).get(SSOAdapterServiceConfigView.CONFIG_LABEL_NAME));

        // An organization with no attributes gives an empty list instead of an error.
        assertEquals(0, show("o=empty", null).getDisplayedTiles(
            SSOAdapterServiceViewBean.CONFIG_VIEW).size());
    }

    @Test
    public void theTemplateViewListsTemplatesAndShowsMessages() throws Exception {
        SSOAdapterServiceViewBean page = show(organization("o=templates"), null);
        Vector tiles = page.getDisplayedTiles(SSOAdapterServiceViewBean.TEMPLATE_VIEW);
        assertEquals(1, tiles.size());
        // The template tile's edit link carries the template's configName.
        assertEquals("imap", tile(tiles, 0).get(SSOAdapterServiceTemplateView.TEMPLATE_HREF_EDIT));
        assertEquals("Edit", tile(tiles, 0).get(SSOAdapterServiceTemplateView.TEMPLATE_HREF_EDIT_LABEL));

        SSOAdapterServiceTemplateView view = (SSOAdapterServiceTemplateView)
            page.getChild(SSOAdapterServiceViewBean.TEMPLATE_VIEW);
        Object box = view.getDisplayField(SSOAdapterServiceTemplateView.MESSAGE_BOX);
        // The message box starts empty, and showMessage is expected to render as [type] title:
        // message.
        assertEquals("", box.toString());
        view.showMessage(1, "Saved", "Template imap saved");
        assertEquals("[1] Saved: Template imap saved", box.toString());
    }

    @Test
    public void theAuthlessRowHandsTheUidsToThePage() throws Exception {
        SSOAdapterServiceViewBean page = show(organization("o=authless"), null);
        // The authless view hands the authorized UIDs to the page in stored order; an organization
        // without them leaves the field null.
        assertEquals("sunSSOAdapterAuthorizedAuthlessUIDs", page.uidListDynGUI.getName());
        assertEquals(values(new String[] {"anonymous", "guest"}), page.uidListDynGUI.getValues());
        assertNull(show("o=none", null).uidListDynGUI);
    }

    @Test
    public void theConfigEditLinkShowsTheClickedConfiguration() throws Exception {
        String org = organization("o=editconfig");
        SSOAdapterServiceViewBean page = show(org, null);
        // Tile 1 is webMail; at organization level the edit page registers property views 0, 1 and
        // 2, so view 9 shows nothing.
        EditConfigPropertiesViewBean edit = editConfig(page, 1);
        assertEquals("webMail", ((SSOAdapterModelImpl) edit.getModel()).getCurrentConfiguration()
            .getConfigurationName());
        assertNotNull(edit.getDisplayedTiles("PropertiesView0"));
        assertNull(edit.getDisplayedTiles("PropertiesView9"));

        page = show(org, "uid=jdoe," + org);
        edit = editConfig(page, 0);
        // At user level the edit page gets the service name in its page session, shows the user's
        // stored configuration as it is, and uses view 9 instead of 0.
        assertEquals("SunSSOAdapterService",
            edit.getPageSessionAttribute("com.iplanet.am.console.service.svcName"));
        assertEquals(USER_CORP, ((SSOAdapterModelImpl) edit.getModel()).getCurrentConfiguration()
            .toString());
        assertNotNull(edit.getDisplayedTiles("PropertiesView9"));
        assertNull(edit.getDisplayedTiles("PropertiesView0"));
    }

    @Test
    public void theTemplateEditLinkShowsTheTemplate() throws Exception {
        SSOAdapterServiceViewBean page = show(organization("o=edittemplate"), null);
        ((SSOAdapterServiceTemplateView) page.getChild(SSOAdapterServiceViewBean.TEMPLATE_VIEW))
            .handleTemplateHrefEditRequest(new TiledViewRequestInvocationEvent(0));
        EditTemplatePropertiesViewBean edit =
            (EditTemplatePropertiesViewBean) page.getRequestContext().getDisplayedViewBean();
        // The template edit page shows the stored template string unchanged and keeps the
        // organization DN in its page session.
        assertEquals(TEMPLATE, ((SSOAdapterModelImpl) edit.getModel()).getCurrentConfiguration()
            .toString());
        assertEquals("o=edittemplate", edit.getPageSessionAttribute(SSOAdapterServiceViewBean.ORG_DN));
    }

    /**
     * Asserts how many tiles a property view shows before handing them back for field checks.
     */
    private static Vector properties(EditConfigPropertiesViewBean edit, int type, int size) {
        Vector tiles = edit.getDisplayedTiles("PropertiesView" + type);
        assertEquals(size, tiles.size());
        return tiles;
    }

    @Test
    public void thePropertiesViewsShowNamesValuesAndLabelsByType() throws Exception {
        String org = organization("o=properties");
        SSOAdapterServiceViewBean page = show(org, null);
        EditConfigPropertiesViewBean edit = editConfig(page, 0);
        // CORP's default list is host,port, so two tiles, with port second; its value 993 comes
        // from the configuration, overriding 143 in the template.
        Hashtable port = tile(properties(edit, 0, 2), 1);
        assertEquals("port", port.get(PropertiesTiledView.PROPERTY_NAME));
        assertEquals("port", port.get(PropertiesTiledView.HIDDEN_PROPERTY_NAME));
        assertEquals("993", port.get(PropertiesTiledView.PROPERTY_VALUE));
        assertEquals("Default properties", port.get(PropertiesTiledView.LABEL_DEFAULT));
        assertEquals("Merge properties", port.get(PropertiesTiledView.LABEL_MERGE));
        // CORP lists uid as its only merge name but holds no uid value, so the tile's value is
        // null.
        Hashtable uid = tile(properties(edit, 1, 1), 0);
        assertEquals("uid", uid.get(PropertiesTiledView.PROPERTY_NAME));
        assertNull(uid.get(PropertiesTiledView.PROPERTY_VALUE));
        assertEquals("password", tile(properties(edit, 2, 1), 0).get(PropertiesTiledView.PROPERTY_NAME));

        // webMail lists no names at all.
        editConfig(page, 1);
        // The earlier edit reference is checked after clicking webMail, so the test expects the
        // same page object to show the new configuration, with empty default and merge views.
        properties(edit, 0, 0);
        properties(edit, 1, 0);

        page = show(org, "uid=jdoe," + org);
        edit = editConfig(page, 0);
        // At user level the merge names come from the template: uid,password,folder less the
        // encoded password leaves two tiles, uid and folder, with the user's values jdoe and
        // INBOX.
        Vector merge = properties(edit, 9, 2);
        assertEquals("uid", tile(merge, 0).get(PropertiesTiledView.PROPERTY_NAME));
        assertEquals("jdoe", tile(merge, 0).get(PropertiesTiledView.PROPERTY_VALUE));
        assertEquals("INBOX", tile(merge, 1).get(PropertiesTiledView.PROPERTY_VALUE));
        // The encoded view lists the template's encoded name password; its value must be shown as
        // secret, not as the text stored in USER_CORP.
        Hashtable password = tile(properties(edit, 10, 1), 0);
        assertEquals("password", password.get(PropertiesTiledView.PROPERTY_NAME));
        assertEquals("secret", password.get(PropertiesTiledView.PROPERTY_VALUE));
        assertEquals("Encoded properties", password.get(PropertiesTiledView.LABEL_ENCODED));

        // A template with merge names and no encoded ones lists all its merge names.
        SMDataModel.setAttribute(org, SSOAdapterServiceViewBean.TEMPLATE_TYPE,
            SSOAdapterModelImpl.TEMPLATES, values(new String[] {TEMPLATE, "configName=news&merge=uid"}));
        SMDataModel.setAttribute("uid=asmith," + org, SSOAdapterServiceViewBean.USER_CONFIG_TYPE,
            SSOAdapterModelImpl.CONFIGURATIONS, values(new String[] {"configName=news&configDesc=news&uid=asmith"}));
        // The user's news configuration is matched to the news template, which has merge uid and
        // no encoded list, so view 9 shows uid with the value asmith.
        edit = editConfig(show(org, "uid=asmith," + org), 0);
        assertEquals("asmith", tile(properties(edit, 9, 1), 0).get(PropertiesTiledView.PROPERTY_VALUE));
    }
}
