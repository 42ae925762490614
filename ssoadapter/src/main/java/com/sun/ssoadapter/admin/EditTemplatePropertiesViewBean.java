package com.sun.ssoadapter.admin;

import com.sun.ssoadapter.admin.model.SSOAdapterModelImpl;
import com.sun.ssoadapter.config.Configuration;

/**
 * Shows a template's default, merge and encoded properties, as the template's stored string
 * given to the page holds them.
 */
public class EditTemplatePropertiesViewBean extends EditConfigPropertiesViewBean {

    private String originalConfig = null;

    public EditTemplatePropertiesViewBean() {
        super("EditTemplateProperties");
    }

    public void setCurrentConfigTemplate(String name) {
        setCurrentConfigName(name);
    }

    public void setOriginalConfig(String config) {
        originalConfig = config;
    }

    protected Configuration getConfiguration(SSOAdapterModelImpl sdm, String name) {
        return new Configuration(originalConfig);
    }
}
