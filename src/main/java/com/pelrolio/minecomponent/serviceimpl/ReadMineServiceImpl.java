/*
 * Exposes the mine home screen to other components through ReadMineHomeService; each call returns
 * a new MineHomeFragmentNew rather than reusing one.
 */
package com.pelrolio.minecomponent.serviceimpl;

import androidx.fragment.app.Fragment;

import com.pelrolio.minecomponent.fragment.MineHomeFragmentNew;
import com.luojilab.componentservice.readerbook.ReadMineHomeService;

public class ReadMineServiceImpl implements ReadMineHomeService {
    @Override
    public Fragment getMineHomeFragment() {
        return new MineHomeFragmentNew();
    }
}
