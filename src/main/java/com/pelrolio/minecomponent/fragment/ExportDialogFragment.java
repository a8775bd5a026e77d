package com.pelrolio.minecomponent.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * The error book's export dialog. MineCtbActivity keeps a field of it that it never sets or
 * shows, so it calls nothing of it.
 */
public class ExportDialogFragment extends DialogFragment {
}
