/*
 * Runs the app's entry screen. On creation it shows a privacy policy dialog, and once the user
 * accepts, it makes sure two runtime permissions are held before starting the Unity player
 * activity. Declining the policy closes the activity. Permission outcomes come back through
 * PermissionHelper callbacks into this class: a result that still lacks permissions either asks
 * again or, when some are permanently denied, opens an app settings dialog whose outcome arrives
 * in onSettingsReturned or onActivityResult. The request code RC_PERMISSIONS ties the request, the
 * system result and the return from settings together, and each path ends in either
 * openUnityPlayer or finish.
 */
package com.solmero.mgdzz;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import base.BaseActivity;
import com.solmero.mgdzz.easypermissions.AppSettingsDialog;
import com.unity3d.player.UnityPlayerActivity;
import common.DialogStyle;
import common.Item;
import permissions.AfterPermissionGranted;
import permissions.PermissionHelper;

import java.util.List;

/**
 * The activity passes itself as the callback to the policy dialog, the permission request, the
 * settings dialog and the forwarded permission result. Control therefore always comes back through
 * the overrides below, and no separate listener objects hold any state of the flow.
 */
public class MainActivity extends BaseActivity implements DialogHelper.ButtonCallback, PermissionHelper.PermissionCallbacks, PermissionHelper.RationaleCallbacks, DialogHelper.SettingsCallback, View.OnClickListener {
    /**
     * Second request code that onActivityResult and onRequestPermissionsResult branch on. It must
     * stay different from RC_PERMISSIONS, because both handlers pick their branch only by
     * comparing the incoming code with these two constants.
     */
    private static final int RC_AUDIO_CALL_PERM = 122;
    /**
     * The code ties together the request made in ensurePermissions, the forwarding in
     * onRequestPermissionsResult and the settings return in onActivityResult. It must stay
     * non-negative, because the platform rejects negative codes for permission requests and
     * activity results.
     */
    private static final int RC_PERMISSIONS = 125;

    /**
     * Permissions the game needs before it starts. ensurePermissions checks this array as a whole
     * and requests all of it in one call, so an entry added here joins both the check and the
     * request that gate openUnityPlayer.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Handed unchanged to PermissionHelper.requestPermissions and to AppSettingsDialog.show.
     * Nothing in this class writes to it, so both calls receive whatever the field holds at that
     * moment.
     */
    private List<Item> items;
    private String lastValue = "";
    private String lastLabel = "";

    // 隐私政策HTML文本
    private String privacyPolicyHtml = "<html>\n"
            + "<body>\n"
            + "<p>隐私政策</p>\n"
            + "<p>\n"
            + "（更新日期：2025年08月09日）\n"
            + "</p>\n"
            + "<p>\n"
            + "（生效日期：2025年08月09日）\n"
            + "</p>\n"
            + "<p>\n</p>\n"
            + "联系我们\n"
            + "<p>\n</p>\n"
            + "【猫狗大作战】（客服邮箱support@mail.example）】\n"
            + "<p>\n</p>\n"
            + "\n"
            + "“猫狗大作战”（以下简称“我们”）的客户端应用程序、官方网站以及供第三方网站和应用程序使用的软件开发工具包（SDK）和应用程序编程接口（API）。\n"
            + "<p>\n</p>\n"
            + "我们深知个人信息对您的重要性，我们将按照法律法规的规定，保护您的个人信息及隐私安全。本隐私政策不适用于其他独立第三方向您提供的服务，例如我们平台上的第三方依托我们平台向您提供服务时，您向第三方提供的个人信息不适用于本隐私政策，我们对任何第三方使用由您提供的信息不承担任何责任。\n"
            + "<p>\n</p>\n"
            + "在使用我们的产品或服务前，请您务必仔细阅读并透彻理解本隐私政策，在确认充分理解并同意后使用相关产品或服务。如果您不同意本隐私政策任何内容，您应立即停止使用我们平台服务。一旦您开始使用我们的各项产品或服务，即表示您已充分理解并同意本隐私政策。\n"
            + "<p>\n</p>\n"
            + "第一部分 定义\n"
            + "<p>\n</p>\n"
            + "您：本协议的“您”特指使用（猫狗大作战）产品或服务的用户。\n"
            + "<p>\n</p>\n"
            + "个人信息：本协议的个人信息指以电子或者其他方式记录的能够单独或者与其他信息结合识别特定自然人身份或者反映特定自然人活动情况的各种信息。本隐私政策中涉及的个人信息包括：基本信息（包括个人姓名、生日、性别、住址、个人电话号码、电子邮箱）；个人身份信息（包括身份证、军官证、护照、驾驶证等）；个人形象，声音和画面；网络身份标识信息（包括系统账号、IP地址、邮箱地址及与前述有关的密码、口令、口令保护答案）；个人常用设备信息（包括硬件型号、设备MAC地址、操作系统类型、软件列表唯一设备识别码（如IMEI/android ID/Device ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息等在内的描述个人常用设备基本情况的信息）；个人位置信息（包括行程信息、精准定位信息、住宿信息、经纬度等）。\n"
            + "<p>\n</p>\n"
            + "第二部分 隐私政策\n"
            + "<p>\n</p>\n"
            + "一、我们如何收集您的信息\n"
            + "<p>\n</p>\n"
            + "我们会出于本隐私政策所述的以下目的，收集和使用您的个人信息：\n"
            + "<p>\n</p>\n"
            + "（一）您向我们提供的信息。\n"
            + "<p>\n</p>\n"
            + "当您在我们平台或产品上注册账户及您在使用我们提供的相关服务时填写或提交的信息，包括您的姓名、性别、出生年月日、身份证号码、电话号码、电子邮箱、地址、兴趣爱好、银行账号及相关附加信息（如您所在的省份和城市、邮政编码等）。\n"
            + "<p>\n</p>\n"
            + "请注意：我们的多项服务，可让您不仅与自己的社交网络分享信息，也与使用该服务的所有用户公开分享您的相关信息，例如，您在我们平台上传或发布的信息（包括您公开的个人信息、您建立的名单）、您对其他人上传或发布的信息作出的回应，以及包括与这些信息有关的位置数据、视频、音频信息。使用我们服务的其他用户也有可能分享与您有关的信息（包括位置数据、视频、音频信息）。特别是，我们的社交媒体服务，是专为使您与世界各地的用户共享信息而设计，您可以使共享信息实时、广泛地传递。只要您不删除共享信息，有关信息会一直留存在公共领域；即使您删除共享信息，有关信息仍可能由其他用户或不受我们控制的非关联第三方独立地缓存、复制或储存，或由其他用户或第三方在公共领域保存。\n"
            + "<p>\n</p>\n"
            + "因此，请您谨慎考虑通过我们的服务上传、发布和交流的信息内容。在一些情况下，您可通过我们某些服务的隐私设定来控制有权浏览您共享信息的用户范围。如要求从我们的服务中删除您的相关信息，请和我们取得联系。\n"
            + "<p>\n</p>\n"
            + "（二） 在您使用服务过程中收集的信息。\n"
            + "<p>\n</p>\n"
            + "为了更好的为您提供服务，我们会收集您的相关信息，这类信息包括：\n"
            + "<p>\n</p>\n"
            + "在您使用我们平台的服务或访问平台网页时，我们会自动接收并记录的您的浏览器、计算机、移动设备的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您的网页记录等数据；如您下载或使用我们或我们关联公司客户端软件，或访问移动网页使用我们平台的服务时，我们可能会读取与您位置和移动设备相关的信息，包括但不限于设备型号、设备识别码、操作系统、分辨率、电信运营商等。\n"
            + "<p>\n</p>\n"
            + "我们会收集您通过我们平台上传的内容、信息，例如上传或拍摄的文字、共享照片、录音、录像以及该类信息的日期、时间或地点等。\n"
            + "<p>\n</p>\n"
            + "除上述信息外，为了改进服务质量，我们还可能收集您的其他信息，包括且并不限于您与我们的客户服务团队联系时您提供的相关信息，您参与问卷调查时向我们发送的问卷答复信息，以及您与我们的关联公司、合作方互动时提供的相关信息。与此同时，为提高您使用相关服务的安全性，更准确地预防钓鱼网站欺诈和木马病毒，我们可能会通过了解一些您的网络使用习惯、您常用的软件信息等手段来判断您账户的风险，并可能会记录一些我们认为有风险的URL。\n"
            + "<p>\n</p>\n"
            + "（三）我们从第三方获得您个人信息的情形。\n"
            + "<p>\n</p>\n"
            + "为了给您提供更好的服务或为了预防互联网犯罪，我们的关联公司、合作伙伴会依据法律的规定或征得您同意的前提下，向我们分享您的个人信息。我们可能从第三方获取您授权共享的账户信息（头像、昵称），并在您同意本隐私政策后将您的第三方账户与您的账户绑定，使您可以通过第三方账户直接登录并使用我们的产品或服务。我们会将依据与第三方的约定、对个人信息来源的合法性进行确认后，在符合相关法律和法规规定的前提下，使用您的这些个人信息。\n"
            + "<p>\n</p>\n"
            + "二、我们如何收集和使用信息\n"
            + "<p>\n</p>\n"
            + "1、联络方式\n"
            + "<p>\n</p>\n"
            + "注册登录：你需要使用手机号码进行帐号注册、登录。\n"
            + "<p>\n</p>\n"
            + "与你联系：你的手机号码可能被用于电话联系以处理调研访谈、投诉反馈等事宜。\n"
            + "<p>\n</p>\n"
            + "添加朋友：如你授权我们使用你的通讯录权限，通讯录中的信息进行高强度加密算法处理后，用于添加通讯录中的朋友。\n"
            + "<p>\n</p>\n"
            + "特别说明：如你不希望通过通讯录找到朋友，可拒绝授权或关闭通讯录权限。\n"
            + "<p>\n</p>\n"
            + "2、帐号信息\n"
            + "<p>\n</p>\n"
            + "设置帐号信息：当你注册帐号，需要设置帐号头像、昵称、密码。你可以选择填写性别、生日、地区、标签及个性签名等信息。\n"
            + "<p>\n</p>\n"
            + "使用第三方帐号登录：当你使用第三方帐号登录，你将授权我们获取你在第三方平台注册的公开信息（头像、昵称以及你授权的其他信息）。\n"
            + "<p>\n</p>\n"
            + "3、设备、服务信息\n"
            + "<p>\n</p>\n"
            + "设备信息与日志信息：在软件与服务的安全运行过程中，我们会收集你的设备信息和日志信息。设备信息指设备型号、网络标识符、网络接入信息等与设备性能相关的信息，在手机终端中可能被表述为“电话信息”，这不代表 App 会收集通讯内容或您主动输入的隐私信息；日志信息指在你使用服务的过程中生成的服务日志。\n"
            + "<p>\n</p>\n"
            + "特别说明：设备与日志信息也通常用在Bug反馈、反作弊和判断帐号是否处于安全的环境中。目前多数手机系统可以支持对设备标识符的更改，具体方式可参见设备或厂商说明。\n"
            + "<p>\n</p>\n"
            + "4、地理位置\n"
            + "<p>\n</p>\n"
            + "地址填写：为便于你填写地区信息，你可选择定位所在位置，以快速生成地区信息。\n"
            + "<p>\n</p>\n"
            + "附近的朋友：我们可能会基于你授权的地理位置信息向你展示附近的人。\n"
            + "<p>\n</p>\n"
            + "特别说明：地理位置信息包括：（1）通过网络位置信息（例如 IP 及 WLAN）获取的大致地理位置信息；（2）通过 GPS 信息、WLAN 接入点、蓝牙和基站等信息获取到的精确地理位置信息。精确地理位置信息仅在你开启地理位置权限后才会被获取。\n"
            + "<p>\n</p>\n"
            + "5、麦克风/摄像头\n"
            + "<p>\n</p>\n"
            + "发布内容：你拍摄照片、视频时，需要开启摄像头权限。你发布、评论语音动态时，需要开启麦克风权限。\n"
            + "<p>\n</p>\n"
            + "实时语音：你使用实时语音功能时，需要开启麦克风权限。\n"
            + "<p>\n</p>\n"
            + "特别说明：我们绝不会私自开启麦克风、摄像头窃取你的隐私或收集你日常聊天时的对话，更不会采用此种非法手段进行信息获取。\n"
            + "<p>\n</p>\n"
            + "6、传感器\n"
            + "<p>\n</p>\n"
            + "摇一摇功能：进行依赖于动作开展的互动或活动时，我们会使用你的传感器信息（单纯的传感器数据不属于个人信息），以识别你的动作，用于活动参与或为你展示下一步互动场景。\n"
            + "<p>\n</p>\n"
            + "7、身份信息\n"
            + "<p>\n</p>\n"
            + "实名认证：在使用我们的服务时，你需要使用真实姓名、身份证号码等信息完成实名认证。\n"
            + "<p>\n</p>\n"
            + "安全保障：在为验证身份、保障安全等特定必要场景下，你需要通过面部识别与身份证信息相结合的方式来认证你的身份。\n"
            + "<p>\n</p>\n"
            + "8、粘贴板/剪切板\n"
            + "<p>\n</p>\n"
            + "分享、识别：在你邀请或接收邀请的语音派对信息情形下，我们需要访问你的粘贴板/剪切板，读取其中包含的分享码、链接，以实现跳转、分享等功能或服务。\n"
            + "<p>\n</p>\n"
            + "特别说明：有些手机等终端设备的系统会提示应用（App）正在读取粘贴板/剪切板，但该系统提示无法区分是否收集粘贴板/剪切板信息，且不排除误报。因此，如果你发现类似提示，请与我们联系，以便我们定位问题。\n"
            + "<p>\n</p>\n"
            + "9、使用信息\n"
            + "<p>\n</p>\n"
            + "内容发布：当你主动发布内容时，我们将记录你发布的视频、图片、语音及文字等内容。\n"
            + "<p>\n</p>\n"
            + "在线状态：我们会向与你互相关注的用户展示你的帐号的在线状态。\n"
            + "<p>\n</p>\n"
            + "特别说明：上述信息是对你使用语音各项功能的实际情况的记录。\n"
            + "<p>\n</p>\n"
            + "10、运营与安全运行\n"
            + "<p>\n</p>\n"
            + "我们致力于为你提供安全、可信的产品与使用环境，提供优质而可靠的服务与信息是我们的核心目标。为了维护相关产品或服务的正常稳定运行，保护你或其他用户或公众的安全及合法利益，我们会收集如下必要信息：\n"
            + "<p>\n</p>\n"
            + "（1）为了保障软件与服务的安全运行、运营的质量及效率，我们会收集你的硬件型号、操作系统版本号、设备标识符（Android如IMEI、AndroidID、OAID、IMSI、ICCID、GAID、MEID，iOS如IDFV、IDFA；不同的标识符在有效期、是否可由用户重置以及获取方式方面会有所不同）、网络设备硬件地址（MAC地址）、硬件序列号、IP 地址、WLAN接入点（如SSID，BSSID）、蓝牙（Bluetooth）、基站、软件版本号、网络接入方式、类型、状态、网络质量数据、操作、使用、服务日志、传感器信息、获取运行中进程信息等数据。\n"
            + "<p>\n</p>\n"
            + "（2）为了预防恶意程序、保障运营质量及效率，我们会收集安装的应用信息或正在运行的进程信息、应用程序的总体运行、使用情况与频率、应用崩溃情况、总体安装使用情况、性能数据、应用来源。\n"
            + "<p>\n</p>\n"
            + "（3）我们可能使用你的帐号信息、设备信息、服务日志信息，以及我们的关联方、合作方获得你授权或依法可以提供给我们的信息，用于判断帐号安全、交易安全、进行身份验证、识别违法违规情况、检测及防范安全事件，并依法采取必要的记录、分析、处置措施。\n"
            + "<p>\n</p>\n"
            + "三、我们如何共享信息\n"
            + "<p>\n</p>\n"
            + "我们对您的信息承担保密义务，不会出售或出租您的任何信息，我们会在下列情况下才将您的信息与第三方共享：\n"
            + "<p>\n</p>\n"
            + "1、事先获得您的同意或授权；\n"
            + "<p>\n</p>\n"
            + "2、根据法律法规的规定或行政或司法机构的要求；\n"
            + "<p>\n</p>\n"
            + "3、向我们的关联公司分享您的个人信息；\n"
            + "<p>\n</p>\n"
            + "4、向可信赖的合作伙伴提供您的个人信息，让他们根据我们的指示和本隐私政策，对这些信息采取保密措施；\n"
            + "<p>\n</p>\n"
            + "5、只有共享您的信息，才能提供您需要的服务，或处理您与他人的纠纷或争议；\n"
            + "<p>\n</p>\n"
            + "6、如果您违反了有关法律、法规或者我们平台的相关协议、规则，需要向第三方披露；\n"
            + "<p>\n</p>\n"
            + "7、为维护我们及其关联公司或用户的合法权益。\n"
            + "<p>\n</p>\n"
            + "四、Cookie的使用\n"
            + "<p>\n</p>\n"
            + "为使您获得更轻松的访问体验，您访问我们平台网站或使用我们平台提供的服务时，我们可能会通过小型数据文件识别您的身份，这么做是帮您省去重复输入注册信息的步骤，或者帮助判断您的账户安全。这些数据文件可能是Cookie，Flash Cookie，您的浏览器或关联应用程序提供的其他本地存储（统称“Cookie”）。\n"
            + "<p>\n</p>\n"
            + "请您理解，我们的某些服务只能通过使用“Cookie”才可得到实现。如果您的浏览器或浏览器附加服务允许，您可以修改对Cookie的接受程度或者拒绝我们的Cookie，但这一举动在某些情况下可能会影响您安全访问我们平台相关网站和使用我们平台提供的服务。\n"
            + "<p>\n</p>\n"
            + "我们的产品和服务上可能会有合作方放置的cookies和web beacon。这些cookies和web beacon可能会收集与您相关的非个人身份信息，以用于分析用户如何使用该服务。这些第三方cookies和web beacon收集和使用该信息，不受本隐私政策约束，而是受相关使用者的隐私政策约束，我们不对第三方的cookies或web beacon承担责任。\n"
            + "<p>\n</p>\n"
            + "您可以通过浏览器设置拒绝或管理cookies或web beacon。但请注意，如果停用cookies或web beacon，您有可能无法享受佳的服务体验，某些服务也可能无法正常使用。\n"
            + "<p>\n</p>\n"
            + "五、我们如何保护和保存您的个人信息\n"
            + "<p>\n</p>\n"
            + "为保障您的信息安全，我们努力采取各种合理的物理、电子和管理方面的安全措施来保护您的信息，使您的信息不会被泄漏、毁损或者丢失，包括但不限于SSL、信息加密存储、数据中心的访问控制。我们对可能接触到您的信息的员工或外包人员也采取了严格管理，包括但不限于根据岗位的不同采取不同的权限控制，与他们签署保密协议，监控他们的操作情况等措施。我们会按现有技术提供相应的安全措施来保护您的信息，提供合理的安全保障，我们将尽力做到使您的信息不被泄漏、毁损或丢失。\n"
            + "<p>\n</p>\n"
            + "您的账户均有安全保护功能，请妥善保管您的账户及密码信息。我们将通过向其它服务器备份、对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您理解在信息网络上不存在“完善的安全措施”。\n"
            + "<p>\n</p>\n"
            + "在使用我们平台服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方披露自己的个人信息，如银行账户信息、联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是你的账户及密码发生泄露，请您立即联络我们客服，以便我们采取相应措施。\n"
            + "<p>\n</p>\n"
            + "六、第三方SDK服务商类目\n"
            + "<p>\n</p>\n"
            + "为产品调研、数据分析、安全分析、广告推广等目的与第三方服务，以便优化服务、保障产品服务的相关功能的实现与应用安全稳定的运行，我们可能会与第三方合作，我们会对合作方获取信息的软件工具开发包（SDK）或类似应用程序进行严格的安全评估，以保护您的个人信息安全，您也可以阅读第三方服务商隐私政策的官网链接了解详情。以下为相关第三方服务隐私政策 ，请您参考其公布的相关隐私政策规定：\n"
            + "<p>\n</p>\n"
            + "友盟SDK\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：友盟同欣（北京）科技有限公司、北京锐讯通科技有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：统计分析服务\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：设备信息及粗略位置：IMEI/Mac/androidID/IDFA/OPENUDID/GUID、SIM卡IMSI信息、IP信息、获取运行中进程信息\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址：https://www.umeng.com/page/policy\n"
            + "<p>\n</p>\n"
            + "备注：共同适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "移动推送TPNS\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：深圳市腾讯计算机系统有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：消息推送SDK产品\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：设备IP地址、设备硬件序列号、设备MAC地址、设备唯一标识码、设备安装应用列表、设备MAC地址、唯一设备识别码、手机配置信息、网络信息（如WIFI及蜂窝网络信息、运营商信息、IP地址）、应用列表信息、获取运行中进程信息\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址：https://privacy.qq.com/document/preview/8565a4a2d26e480187ed86b0cc81d727\n"
            + "<p>\n</p>\n"
            + "备注：共同适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "腾讯云服务\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：深圳市腾讯计算机系统有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：GME实时音频服务、AME正版音乐曲库直通车\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：设备IP地址、设备硬件序列号、设备MAC地址、设备唯一标识码、设备安装应用列表、设备MAC地址、唯一设备识别码、手机配置信息、录音权限、摄像头权限、推送权限、网络信息（如WIFI及蜂窝网络信息、运营商信息、IP地址）、应用列表信息、获取运行中进程信息\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址：https://cloud.tencent.com/document/product/301/11470\n"
            + "<p>\n</p>\n"
            + "备注：共同适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "腾讯浏览服务\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：深圳市腾讯计算机系统有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：腾讯浏览服务，是移动浏览场景体验优化的解决方案，是通过使用QQ浏览器的X5内核，解决系统webview兼容性差、加载速度慢、功能缺陷等问题，优化用户的浏览体验\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：身份 ID、操作时间、操作的对象信息（资源 ID、区域、所属产品）、IP 地址、浏览器的类型、使用的语言、设备型号、操作系统版本及网页浏览/检索记录、获取运行中进程信息\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址：https://x5.tencent.com/tbs/guide/develop.html#1\n"
            + "<p>\n</p>\n"
            + "备注：共同适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "人脸核身SDK\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：深圳市腾讯计算机系统有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：采集人脸视频进行实人实名认证、安全验证\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：系统设置、系统属性、相机（相机参数、接口）、设备型号、操作系统、网络状态、IP 地址；不同系统版本还采集以下信息：\n"
            + "<p>\n</p>\n"
            + "Android 端：硬件序列号、OAID、部分存储文件路径\n"
            + "<p>\n</p>\n"
            + "iOS端：运营商信息、IDFV\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址： https://cloud.tencent.com/document/product/1007/66043\n"
            + "<p>\n</p>\n"
            + "备注：适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "QQ互联SDK\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：深圳市腾讯计算机系统有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：用于第三方登录、分享内容到QQ\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：授权后收集的用户昵称及头像，分享图片及内容\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址： https://wiki.connect.qq.com/qq互联sdk隐私保护声明\n"
            + "<p>\n</p>\n"
            + "备注：适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "微信Open SDK\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：深圳市腾讯计算机系统有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：用于第三方登录、分享内容到微信\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：授权后收集的用户昵称及头像，分享图片及内容\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址： https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/ONwPihxKd82RAkIJ\n"
            + "<p>\n</p>\n"
            + "备注：适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "优量汇SDK\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：深圳市腾讯计算机系统有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：程序化广告推送、广告监测与归因收集个人信息类型\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：粗略位置信息、设备信息（如设备制造商、设备型号、操作系统版本等）、设备标识符（如IMEI、IDFA等）、应用信息（宿主应用的包名、版本号）、广告数据（如曝光、点击数据等）、获取运行中进程信息\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址：https://qzs.gdtimg.com/union/res/union_cdn/page/dev_rules/ylh_sdk_privacy_statement.html\n"
            + "<p>\n</p>\n"
            + "备注：适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "摸摸鱼SDK\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：海南游来游趣科技有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：用于第三方广告投放与统计\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：设备标识符（IMEI、IMSI、Android ID、OAID、硬件序列号），MAC地址，粗略位置信息（WIFI状态、IP地址）、设备信息（运营商信息、系统设置、系统属性、设备型号、操作系统）、获取运行中进程信息\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址：https://api.momoyu.com/magic/eco/runtime/release/621c6d288e857c0366968d18?appType=momoyu\n"
            + "<p>\n</p>\n"
            + "备注：适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "GromoreSDK\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：北京巨量引擎网络技术有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：提供帮助调整广告变现策略的服务\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：设备信息： 设备品牌、型号、操作系统版本信息、设备标识符（如IMEI、AndroidID、OAID、IMSI、ICCID、GAID、MEID、IDFV、IDFA，具体字段因软硬件版本不同而存在差异）等基础信息应用信息：开发者应用名、应用包名、版本号等信息其他信息：运营商信息、设备时区、设备地理位置、网络设备硬件地址（MAC地址）、IP 地址、WLAN接入点（如SSID，BSSID）、蓝牙（Bluetooth）、基站、软件版本号、网络接入方式、类型、状态、网络质量数据、操作、使用、服务日志、获取运行中进程信息\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址：https://www.csjplatform.com/supportcenter/5879\n"
            + "<p>\n</p>\n"
            + "备注：适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "穿山甲SDK\n"
            + "<p>\n</p>\n"
            + "第三方机构名称：湖北今日头条科技有限公司\n"
            + "<p>\n</p>\n"
            + "收集和使用目的：广告投放及广告监测归因、反作弊、广告投放统计分析、减少App崩溃、提供稳定可靠的服务\n"
            + "<p>\n</p>\n"
            + "收集的信息范围：设备信息：【双端】设备品牌、型号、软件系统版本、分辨率、网络信号强度、IP地址、设备语言、传感器信息等基础信息、获取运行中进程信息\n"
            + "<p>\n</p>\n"
            + "【仅Android】AndroidID\n"
            + "<p>\n</p>\n"
            + "【仅iOS】手机系统重启时间、磁盘总空间、系统总内存空间、CPU数目等基础信息、IDFV\n"
            + "<p>\n</p>\n"
            + "基于广告投放效果优化的目的供如下信息：\n"
            + "<p>\n</p>\n"
            + "【双端】无线网SSID名称、WiFi路由器MAC地址、设备的MAC地址（如为iOS端，则仅适用于IOS3200以下版本）\n"
            + "<p>\n</p>\n"
            + "【仅Android】设备标识符（如IMEI、OAID、IMSI、ICCID、GAID（仅GMS服务）、MEID、设备序列号build_serial，具体字段因软硬件版本不同而存在差异）\n"
            + "<p>\n</p>\n"
            + "【仅iOS】设备标识符（如IDFA，具体字段因软硬件版本不同而存在差异）\n"
            + "<p>\n</p>\n"
            + "广告信息：【双端】对广告的展示、点击及转化等交互数据\n"
            + "<p>\n</p>\n"
            + "位置信息：基于广告投放效果优化的目的需要的位置信息\n"
            + "<p>\n</p>\n"
            + "性能数据：【双端】如崩溃数据、性能数据\n"
            + "<p>\n</p>\n"
            + "其他信息：运营商信息、设备时区\n"
            + "<p>\n</p>\n"
            + "收集方式：SDK收集\n"
            + "<p>\n</p>\n"
            + "第三方SDK隐私政策地址：https://www.csjplatform.com/terms/compliance-guide\n"
            + "<p>\n</p>\n"
            + "备注：适用猫狗大作战\n"
            + "<p>\n</p>\n"
            + "七、未成年人隐私权特别约定\n"
            + "<p>\n</p>\n"
            + "我们要求父母或监护人在阅读本隐私政策后指导未满十八岁的未成年人使用我们的服务。\n"
            + "<p>\n</p>\n"
            + "我们不会在知情的情况下收集未成年人的个人信息。除非所在地法律允许并且监护人同意，未成年人请不要注册账户或发送自己的姓名、住址、电话、邮件地址等个人信息给我们。如果我们不小心收集到了未成年人的信息，我们在知情后会尽快删除。如果您认为我们可能不当地持有关于未成年人的信息，请联系我们。\n"
            + "<p>\n</p>\n"
            + "八、隐私政策特别条款\n"
            + "<p>\n</p>\n"
            + "您充分知晓，以下情形中，我们收集、使用个人信息无需征得您的授权同意：\n"
            + "<p>\n</p>\n"
            + "1、与国家安全和社会公共利益有关的；\n"
            + "<p>\n</p>\n"
            + "2、与犯罪侦查、起诉、审判和判决执行等有关的；\n"
            + "<p>\n</p>\n"
            + "3、出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人同意的；\n"
            + "<p>\n</p>\n"
            + "4、所收集的个人信息是个人信息主体自行向社会公众公开的；\n"
            + "<p>\n</p>\n"
            + "5、从合法公开披露的信息中收集的您的个人信息的，如合法的新闻报道、政府信息公开等渠道；\n"
            + "<p>\n</p>\n"
            + "6、 违反法律规定或违反我们平台规则导致我们已对您采取必要措施；\n"
            + "<p>\n</p>\n"
            + "7、根据您的要求签订合同所必需的；\n"
            + "<p>\n</p>\n"
            + "8、用于维护所提供的产品或服务的安全稳定运行所必需的，例如发现、处置产品或服务的故障；\n"
            + "<p>\n</p>\n"
            + "9、为合法的新闻报道所必需的；\n"
            + "<p>\n</p>\n"
            + "10、学术研究机构基于公共利益开展统计或学术研究所必要，且对外提供学术研究或描述的结果时，对结果中所包含的个人信息进行去标识化处理的；\n"
            + "<p>\n</p>\n"
            + "11、法律法规规定的其他情形。\n"
            + "<p>\n</p>\n"
            + "九、隐私政策的变更\n"
            + "<p>\n</p>\n"
            + "我们可能适时修订本隐私政策的条款，该修订构成本隐私政策的一部分。如该等修订造成您在本隐私政策下权利的实质减少，我们将在修订生效前通过在主页上显著位置提示或向您发送电子邮件或以其他方式通知您。在该种情况下，若您继续使用我们的服务，即表示同意受经修订的本隐私政策的约束。\n"
            + "<p>\n</p>\n"
            + "十、管辖与法律适用\n"
            + "<p>\n</p>\n"
            + "本隐私政策的成立、生效、履行、解释及纠纷解决，适用中华人民共和国大陆地区法律（不包括冲突法）。\n"
            + "\n"
            + "本隐私政策自发布（更新）之日起立即生效。如该等变更会导致您在本政策项下权利的实质减损，我们将在变更生效前，通过页面显著位置提示、向您发送系统消息等方式通知您。\n"
            + "\n"
            + "若您和我们发生任何纠纷或争议，首先应友好协商解决；协商不成的，您同意将纠纷或争议提交本隐私政策签订地（中国海南省）有管辖权的人民法院管辖。\n"
            + "<p>\n</p>\n"
            + "第三部分 权限使用说明<p>\n"
            + "</p>\n"
            + "\n"
            + "在您使用猫狗大作战服务的过程中，我们访问您的各项权限是为了向您提供服务、优化我们的服务以及保障您的帐号安全，具体使用规则如下：\n"
            + "<p>\n</p>\n"
            + "1. 为了提供包括但不限于如下功能，我们需要访问您的相机权限："
            + " 聊天时拍摄照片或视频"
            + " 拍摄图片发布为用户头像"
            + " 拍摄、发表图片或视频上传至相册。\n"
            + "<p>\n</p>\n"
            + "2. 为了提供包括但不限于如下功能，我们需要访问您的通讯录权限："
            + " 通过通讯录加好友。\n"
            + "<p>\n</p>\n"
            + "3. 为了提供包括但不限于如下功能，我们需要访问您的地理位置权限："
            + " 发送地理位置"
            + " 收藏地理位置"
            + " 为拍摄、发送、发表的图片等信息标识地理位置"
            + " 附近的人"
            + " 猫狗大作战个签，获取地理位置组成个性签名。\n"
            + "<p>\n</p>\n"
            + "4. 为了提供包括但不限于如下功能，我们需要访问您的录音（麦克风）权限："
            + " 语音房间聊天"
            + " 在动态场景下录制、发表录音或音频。\n"
            + "<p>\n</p>\n"
            + "5. 为保障您正常使用猫狗大作战服务，维护我们服务的正常运行以及保障您的帐号安全，我们需要访问您的通话（电话）权限，以获得唯一设备标识符等信息。\n"
            + "<p>\n</p>\n"
            + "6. 为保障您正常使用猫狗大作战服务，维护我们服务的正常运行，我们需要访问您的存储（储存卡）权限，实现客户端日志的存储，以及为用户提供访问相册及其他本地文件、缓存或下载数据到本地等服务。\n"
            + "<p>\n</p>\n"
            + "7. 为了更方便的在开黑匹配派对时快速拉起对应的游戏程序，我们需要访问您的安装列表权限，以便为您提供更加流畅、快速的使用体验。\n"
            + "<p>\n</p>\n"
            + "8. 为了保障您正在使用的功能及服务不被中断，在您授权后，我们可能会在软件后台状态下，继续使用：录音权限（实时语音服务）、网络信息（保障网络连接通畅）、推送权限（推送消息接收），如您想取消，可以在在设置内进行修改。\n"
            + "<p>\n</p>\n"
            + "第四部分 帐号注销\n"
            + "<p>\n</p>\n"
            + "1. 您可以通过以下途径注销您的帐号：通过 “我的（个人中心） - 设置 - 帐号与密码 - 停用/注销帐号。\n"
            + "<p>\n</p>\n"
            + "2. 为了保障您的安全和财产权益，请您确保您账户内的虚拟货币等资产均已消耗完毕\n"
            + "<p>\n</p>\n"
            + "3. 注销帐号后会进入60天保护期，如您在注销帐号起60天内再次登录帐号，我们视您为撤销注销帐号申请；如60天保护期内您未登录账号，帐号将成功被注销。\n"
            + "<p>\n</p>\n"
            + "4. 注销账号后，您的个人信息（包括但不限于TapTap、AppleID、QQ、微信等三方登录的绑定信息）将被删除或匿名化处理，上述注销行为和结果是不可逆的，因此请您谨慎操作。\n"
            + "<p>\n</p>\n"
            + "我们努力使用各种合理的制度、技术、程序以及物理层面的措施来保护您的个人信息，包括但不限于防火墙、加密（例如SSL）、去标识化或匿名化处理、访问控制措施等。您可以通过系统设置内关于猫狗大作战的应用权限设置，逐项查看您上述个人信息的访问权限开启状态，并可以决定开启或关闭这些权限。开启这些权限即代表您授权我们可以收集和使用这些个人信息来实现上述的功能，关闭这些权限即代表您取消了这些授权，则我们将不再继续收集和使用您的这些个人信息，也无法为您提供上述与这些授权所对应的功能。您关闭权限的决定不会影响此前基于您的授权所进行的个人信息的处理。\n"
            + "</body></html>";

    /**
     * 显示隐私政策Dialog
     */
    private void showPrivacyPolicy() {
        // 使用封装好的DialogHelper显示隐私政策，设置标题为"隐私政策"，内容为HTML文本
        DialogHelper.getInstance().showDialog(
                this,
                "隐私政策",
                privacyPolicyHtml,
                DialogStyle.DEFAULT,
                this
            );
    }

    /**
     * Accepting the policy starts the permission check that leads to the game.
     */
    @Override
    public void onConfirm() {
        // If both permissions are already held, for example on a later launch, this goes straight
        // to the game without any system prompt. Otherwise the request flow starts, and its
        // outcome returns through the permission callbacks below.
        ensurePermissions();
    }

    /**
     * Called when the user declines the policy dialog, because showPrivacyPolicy registers this
     * activity as the dialog's ButtonCallback.
     */
    @Override
    public void onCancel() {
        // Closing here skips both the permission request and the game. onCreate shows the dialog
        // on every creation, so the policy appears again on the next launch.
        finish();
    }

    /**
     * 启动Unity游戏界面
     */
    private void openUnityPlayer() {
        // An explicit intent names the target class directly, so the start goes to the Unity
        // player activity and not to whatever component matches an action.
        Intent intent = new Intent();
        intent.setClass(this, UnityPlayerActivity.class);
        // This activity is not finished after the start, so it stays beneath the game on the
        // task's back stack. Two paths reach this point: ensurePermissions, when the check passes,
        // and onSettingsReturned, when its flag is true.
        startActivity(intent);
    }
    /**
     * Short toast used by the two give-up callbacks, onRequestDenied and onRequestAborted, right
     * before they close the activity.
     */
    private void showToast(String message) {
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }

    /**
     * RC_PERMISSIONS links this method to the request below, to the settings return in
     * onActivityResult and to onRequestPermissionsResult. Changing the code in one place without
     * the others breaks that match.
     */
    @AfterPermissionGranted(RC_PERMISSIONS)
    public void ensurePermissions() {
        // 已有所需权限时直接进入游戏，否则请求权限
        if (PermissionHelper.hasPermissions(this, PERMISSIONS)) {
            // Both permissions are already granted, so no prompt is shown and the game starts at
            // once. This same branch runs again whenever ensurePermissions is called after the
            // user grants permissions in settings.
            openUnityPlayer();
        } else {
            // Asks for the whole PERMISSIONS array under RC_PERMISSIONS with the given title
            // string. The system answer arrives in onRequestPermissionsResult, which hands it back
            // to PermissionHelper together with this activity so that the result reaches the
            // callbacks below.
            PermissionHelper.requestPermissions(
                    this, "权限", RC_PERMISSIONS, items, PERMISSIONS);
        }
    }

    /**
     * One of the two PermissionHelper outcomes that give up the flow. It tells the user that
     * required permissions are disabled and then closes the activity, so the game is never started
     * on this path.
     */
    @Override
    public void onRequestDenied(int requestCode) {
        showToast("必要的权限被禁止，部分功能可能无法正常使用");
        // Finishing here ends the screen. Nothing else in this class starts the game after this
        // callback, so the user must launch the app again to retry.
        finish();
    }

    @Override
    public void onPermissionRationale(int requestCode) {

    }

    /**
     * Receives the list of permissions that were refused for a request code. Permissions marked as
     * permanently denied can no longer bring up a system prompt, so they need a trip to settings.
     * Others can simply be requested again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Example: if the user refused phone state and ticked the option not to ask again, a
        // repeat request would fail with no prompt. This branch sends the user to settings instead
        // of calling ensurePermissions in a loop.
        if (PermissionHelper.somePermanentlyDenied(this, perms)) {
            // The dialog receives this activity as its SettingsCallback, so the user's choice
            // returns through onSettingsReturned with a granted flag. The requestCode passed on is
            // the code this denial came with.
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show(requestCode, items, this);
        } else {
            // 未被永久拒绝时重新请求权限
            ensurePermissions();

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Gives the same toast-and-close outcome as onRequestDenied, but for a request that
     * PermissionHelper reports as aborted rather than denied. Any change to the give-up behaviour
     * should be made in both places.
     */
    @Override
    public void onRequestAborted(int requestCode) {
        showToast("必要的权限被禁止，部分功能可能无法正常使用");
        finish();
    }

    /**
     * Outcome of the settings dialog opened in onPermissionsDenied.
     */
    @Override
    public void onSettingsReturned(boolean isGrant) {
        if (isGrant) {
            // A true flag starts the game directly. PERMISSIONS is not checked again here, so the
            // decision rests entirely on the flag the dialog reports.
            openUnityPlayer();
        }
        else{
            // A false flag closes the activity without another request, because asking again for a
            // permanently denied permission would not show a prompt.
            finish();
        }
    }

    /**
     * Handles the return from a screen opened for result, such as the system settings reached
     * through the settings dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are ignored for RC_PERMISSIONS, because the user may have
        // changed permissions in settings whatever the screen returned.
        if (requestCode == RC_PERMISSIONS) {
            // Re-running the check makes the real permission state decide the next step. If both
            // permissions are now held, the game starts; if not, the request is made again and the
            // denial callbacks take over.
            ensurePermissions();
        } else if (requestCode == RC_AUDIO_CALL_PERM) {
            throw null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * onCreate always shows the policy dialog. No earlier acceptance is read here, so the
     * permission flow and the game start only after onConfirm.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用布局文件
        setContentView(R.layout.activity_main);

        // The dialog is shown after setContentView, so it opens over the screen that has already
        // been laid out.
        showPrivacyPolicy();
    }

    /**
     * Entry point for the system's answer to a permission request. It dispatches on the request
     * code so that each answer goes to the matching handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The inherited handling runs first, before the result is passed on to PermissionHelper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_PERMISSIONS) {
            // Passing this activity lets PermissionHelper call back into the PermissionCallbacks
            // and RationaleCallbacks that this class implements, and into the method annotated for
            // RC_PERMISSIONS. A result under any other code does not reach those callbacks with
            // this activity as the receiver.
            PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } else if (requestCode == RC_AUDIO_CALL_PERM) {
            PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, new Object[]{null});
        }
    }
}
