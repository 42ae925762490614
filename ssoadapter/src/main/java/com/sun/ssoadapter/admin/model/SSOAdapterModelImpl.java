package com.sun.ssoadapter.admin.model;

import com.iplanet.am.console.service.model.SMDataModel;
import com.sun.ssoadapter.config.Configuration;

import java.util.List;
import java.util.Vector;

/**
 * The SSO adapter service's configurations and templates. The organization's configurations and
 * templates are its attributes sunSSOAdapterConfigurations and sunSSOAdapterTemplates; a user's
 * configurations are the user's sunSSOAdapterConfigurations. At user level the model's location
 * is the user.
 */
public class SSOAdapterModelImpl extends SMDataModel {

    public static final String CONFIGURATIONS = "sunSSOAdapterConfigurations";
    public static final String TEMPLATES = "sunSSOAdapterTemplates";

    private String orgDN;
    private String userDN;
    private Configuration currentConfiguration = null;

    /**
     * @param userDN the user, or null at organization level
     */
    public SSOAdapterModelImpl(String orgDN, String userDN) {
        super((userDN == null) ? orgDN : userDN, SSOAdapterModelImpl.class.getName());
        this.orgDN = orgDN;
        this.userDN = userDN;
    }

    public List getConfigurations() {
        return read(orgDN, CONFIGURATIONS);
    }

    public List getUserConfigurations() {
        return (userDN == null) ? new Vector() : read(userDN, CONFIGURATIONS);
    }

    public List getConfigurationTemplateNames() {
        List templates = read(orgDN, TEMPLATES);
        Vector names = new Vector();
        for (int i = 0; i < templates.size(); i++) {
            names.add(((Configuration) templates.get(i)).getConfigurationName());
        }
        return names;
    }

    public Configuration getConfigurationTemplate(String name) {
        return getConfigurationTemplate(name, false);
    }

    /**
     * The template of that name, from the organization when orgLevel is true, else from this
     * model's location; null when there is none.
     */
    public Configuration getConfigurationTemplate(String name, boolean orgLevel) {
        return find(read(orgLevel ? orgDN : getLocationDN(), TEMPLATES), name);
    }

    /**
     * The configuration of that name among those given; null when there is none.
     */
    public static Configuration find(List configurations, String name) {
        for (int i = 0; i < configurations.size(); i++) {
            Configuration config = (Configuration) configurations.get(i);
            if (name != null && name.equals(config.getConfigurationName())) {
                return config;
            }
        }
        return null;
    }

    /**
     * The configuration the edit page shows.
     */
    public Configuration getCurrentConfiguration() {
        return currentConfiguration;
    }

    public void setCurrentConfiguration(Configuration config) {
        currentConfiguration = config;
    }

    private List read(String dn, String attribute) {
        Vector values = getAttributeValues(dn, attribute);
        Vector configurations = new Vector();
        for (int i = 0; i < values.size(); i++) {
            configurations.add(new Configuration((String) values.get(i)));
        }
        return configurations;
    }
}
