/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: a form field, an
 * annotation of type WIDGET with its kind of field.
 */
package com.bririzo.core.annotation.form;

import com.bririzo.core.annotation.CPDFAnnotation;

public class CPDFWidget extends CPDFAnnotation {

    public enum WidgetType {
        Widget_PushButton, Widget_CheckBox, Widget_RadioButton, Widget_TextField, Widget_ComboBox,
        Widget_ListBox, Widget_SignatureFields
    }

    private final WidgetType widgetType;

    public CPDFWidget(WidgetType widgetType) {
        super(Type.WIDGET);
        this.widgetType = widgetType;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }
}
