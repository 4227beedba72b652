package com.bl.cloudstore.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.function.user.CloudMemberVmRefactor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** “我的”页：&lt;include&gt; 进来的头部是父绑定的 afterLoginView，父绑定把 cloudMemberVM 交给它，红包数变了它跟着变。 */
@RunWith(RobolectricTestRunner.class)
public class CsFragmentCloudMemberBindingImplTest {

    @Test
    public void theIncludedHeaderIsBoundThroughItsParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CsFragmentCloudMemberBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.cs_fragment_cloud_member, null, false);
        CsLayoutCloudMemberHeaderAfterLoginBinding header = binding.afterLoginView;
        assertSame(header.getRoot(), binding.getRoot().findViewById(R.id.after_login_view));

        CloudMemberVmRefactor vm = new CloudMemberVmRefactor();
        binding.setCloudMemberVM(vm);
        binding.executePendingBindings();
        TextView coupons = header.getRoot().findViewById(R.id.my_coupon_account);
        assertSame(vm, header.getCloudMemberVM());
        assertEquals("0", header.myPointAccount.getText().toString());
        assertEquals("0", coupons.getText().toString());

        // CloudMemberContext 通知红包数
        vm.update(null, 3);
        binding.executePendingBindings();
        assertEquals("3", coupons.getText().toString());
        vm.clear();
    }
}
