/*
 * Collects device facts for the rest of the app: a persistent device identifier, a VPN check, the
 * local UTC offset and a first-launch flag, plus a string table searched by key. The identifier
 * and the first-launch flag keep their state in private SharedPreferences files, so their answers
 * survive restarts. The VPN check and UTC offset are computed again on each call. The lookup table
 * is filled once, when the class is first loaded, and every lookup() call reads that static
 * string. getDeviceId needs a Context and may block while it fetches the advertising ID.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import app.config2.StringCodec;

/**
 * Every member is static, so the class keeps no per-instance state and is used only through its
 * class name.
 */
public class DeviceInfo {
    // Lines of "key;value" pairs, read by lookup()
    public static String lookupTable;

    static {
        lookupTable = "NKP3O24jIM6TPb3jhnmHd8eq16CU0rBnmFZ/RX8BbSCk+DtkEAc6gsCxGJ028hOTXtNpWNSyUp1T\nB9IYhKwfukTpB/e1tM+zfh8ZAXWLsAbJksFaRvIHnIK8Dy6+WnjG2QnmWnOZGcWybGt8iiqtkyOb\nYsPYdjlhQk1E4JBwSatHYCbxaFlRLVRdN4ep1DTqyFZyL+OqrfxYg5Pyq22pZsjAjyLGXqvT10wT\nE1xGgU82VUePSE+928fkmfHhOZS0XpdxaKQvLG1stck4SEMVpZihetGVRmLqLmvERlNtlMZXFJuc\nSOpu4aa1ydv2fXlPxmCA3podgjsERDDzyujuRa3y2Pk25ErlLBAE3RodOufcMYomqj9oJV21DQnp\n7lfRSKtuYX3V6aOdL/Pb7l8+pqx/B2C3+JQl//8j7fv7qsJGSf0M/Rl3wSMWHpCQAKNzlWTLO/dN\nuPiUoJE+C6uUYXcE+mDBj0XdZ+eXEdk4MXq8OLVGq1Kn7MgUtIbzoCbXkNjLUhd/KT+eEl0zhdrN\npCDLO0fkyPVUDT/w4KyQ0JG/ro1agTIpYWvRP+mJdEjCX8ZJgg83OkadKv3zEuQ1dLBoqsrnlMkv\nHpS3a442i8G0aYuupeL6QwHSs3Gx/JBUJSiUiF5mDEVC10khhFwMonqi04X3LwW3aw/xWJwFwbcW\n0oGmGLKbg5h2kUIMhfZJ28HHZ1a7ONHGriceBLCVGu2LYX8co07hdYjMkVfrvWhs0gJsGJmcE0q7\n7oKvazhgPmqxMXIMfLOy80oUU2nVNmMIS5Kjr1KYqUV1WX5Vt92iX6O3m22Ik4CHcCX+Io3tIgij\nIXnfClsGCQyXslZqJqzyIpb2budG/xFMVNJIU3OSUtGZeZ7FaKeeKeeOtBmA80eFYhAmc7jwzTHh\n9FCDZ0K0GVjlrtos789td1Mbdz7EdCPm44BhrCkdqOLoyTZCx0A4vYFeD3juc/cZUIoSeFgqvZGx\nr79zid8Ck71qhMAYUIZ1rqdnL1PRR6zmO32NhbJQ6u9jgUjxEv9Dsq+oc8ZCTry0S5NmdGcYpgjk\n0HmeH3VS/neY3k2UlrVOiyTi7wlS9adwaqZhfbAOL5QcEmopHF8wIno/Kr77m36n2x+Q/wk/rbM/\n/y6ulSLhftHF0DcsG75plxNcGdiua/j+LgY/5xCDjiY3P1POTcKblDkb2wPtVnFaCFBWe+RViThq\nGa+0UC8+XjaLeQEOaP5j//b0ly7UnJSL0E40JnKzdkWcvZZmiDHaC1ZZOc6F9t1m6YFL5YbYx0sE\nlX0tfL0O5p6IVHyowQv6SoeRVKM26ANnc+CFTdOtUWcm3hxdLUDuFPWNynursCcw2fvQPLJKUqgQ\nnGcprvWvlkmO4P5hxEwt0L1B+YsrknKlSpCUisfxcDd7tk/v7Lutwj8t+Mp2kadufIhYJFBMj/Ix\n76xf13KUi62+ZrR/ra0FsqOIKn/LERBoyP9bDrrsz+CQ9kDPD100ThjlzXvAYRtIuz7QUhxs91pm\nSY/2G/uKZLFq6Ar56g27rdiJVjGUXZlKaYbdccmoaDfJZv2lZDToa3YdfUhduJs60IWAvmZuQI/u\nu/gn50BcWLLRSzUySob9e5U5qzjF3zZG34HV/d2xJeM8OaKuwrAWP+IWSKnyn4I0QtxXdz2l81sU\nThw9Cjz0CH0v6eXFU5MQj6AUzCY4z3ShiOyoPS9QBd63rGgEaW0kLNTi96oXA0jNVk6FpcxL7E3p\nQ9qqANo1XW3JB7AfLWpgzOEh2Y6rMc2cqNDxKn7P7kBZLbn/Esb9esMN3xxBVXnWyCKcX4X5yUo3\nMsH2ZldjA6ZlA+V65OCKIWT+DUfG7+Lbes4Rn5qUjVbnjrYGxX3VY5PaizVwkjR58xdiAHb15lTF\nw1rS0WxHaqRG7cfRAsgvrIosNtMTOych7GylVLJVin9bYn862AQX25/GoewVYoOwERi3c/0mNytJ\nyLxyIZt0gsWREyPz2OuroUXHo42OWL8YmJ/bf9uQ+R/bX22qWbmN9nEYKqqCj8lTM+GH17jFEl6A\npowah2iRiUYr0FIOjr3VzIH2vlx+BuZMH2xDXinNuknSA7kguOJmSxVTIGVKmLAnFVGHJs5CANEK\ny75Y1L3VQEjYVnW/fiuw5kur1zzcEcd2ASvLXf4xLdzXOv4hSvHgUJICGxcQBy6OXTkHk2GTCUuW\nUGj55DWNsnSuETI++Oea450PI4NSVH276hoiq2v1HlO1pbf1WCGZOatp/aUU1naXPAqV3NpqMFUN\nRhVfcpIPgwi5M1dhw8VvjR3r3wdJGt/Nc8xXGCvAP29nZBVmHRkgTZVARA8BJpkUzjFST9HSPsyl\nRcPxZ2hv+yxARzeL/srPhdgSCfnGwpjm9Xuu8mcL1xhwjhKMe9vBML9vYVJdMMHCnVPdRrhIowUa\nM+jhRq8EKHnXncAWimZqiaLXjYTgD3HcXwUYjwl5+buKYTtgHiiVI756cWrpvAhRqR37/3cXtpc+\nPrF6Xjyzq+SfWSpJzZuj5DrQTuMhf8FTqaifYl1toDKXAf0gLNEorj7nfTgvoy6B3m9l5pVn/kST\nSipCSyED+mkyOA/2qonziMQgOy78fB/HHVuoKcfss73rYk8g+/OpayyzqvetEb/s/VicfzfuJqyZ\nYTKSDxVMwmArJ7zhd3rVEqrOsdCjRB7aY5iCYZT/KZlzkA/B0xyvewzWd+NlqHaUB1hGM0Y5v2uY\nW7w1riSiz78nXgy/8VJy1XLSpemi2Jw92TqpEAUSHd6rWPOcqP+UfdC1B5EJSruJZYvalhjUFcLA\nMJcKNooziz3okxtAfgObW6yiiMrkTf+O00ofqi1vwU4RG41nnUlkVZ7Qd/viB0a0U/bc3XB1tsUZ\n7nob+NWdlwkGkmyoE0T31HywRJiAX33N1D4FJg1BDQS/ozeenzJpjwuc8RgefDNS1GHMPU2/eZwZ\nS5KpYwk6bd40TiLPiYfAPwvGtKcHTWY4CWUK0na+ky4AAvo/gudq/gpW4o4yYx/7vg1YALaX+Qqy\nnVOUMxE/TKcy4ot1M6c1ubZdS9uWqq0j3zpE1gGofMmN2zRl9Y/EJaMz/fVigSsx4hZJl7F+IhzL\nSE12IwTKJ7yrMcXZrez3yOttYp/hqv2rpVqJ6fQIRuFtJRlFDnEBzGrNa6X6nMSyIMAQ594KTZ00\nVv6jauJOsnKtKSednbfgkxcw1AZ6wOet/+hroVsZqH+NAEi0latpYsRbudIc6P5JwFQhJmFGzfp3\nOvco56XsnOhS64WbpL+9/MP89mXVD1fsGmsCInUwKrPGEoZZHDupOcX0H58gXvtw6XxhB8uQioXk\nuvmWj3mXg2G2i7eF+u9obKqQtKsXM0/N2kdGUTWKZbaAQ+S0uIiFpwwSOA9qgH7P8If4iPrYIYub\nAPgh4Gyy5siecA6mbyFo6YyTQTvCZT/g3Y5Tfo4vxNNhvgg0CT3PFy4cms46M+QQxiarqRqHRwGX\nrGaYnuTFyUmQVNsOpXCakted/SR98gxikGq8yEAqgx0DgDeTefaSU8UxyZw4Ja7cxsBV3pG7hN8j\n//rv8Wrzrge5/Pb6f43PqBQiiUCXRUD3DBEOs9XUbDpZc5wolT9wXAVwScDfMvcgpIddoQ6BKZ9+\ntFLzE6fjAsBEsWHVEmJv0Hj/aK7cL6fj1u99kEwcEkKwloNxjpw6olGUhyRevJGlaFSDz0ZkaWCh\nwwxf1iNgYTLccaBw+8fwqtLlZpX+OIZKSsKJUw3J/MU0w/ceFOZwRuMG556WiyIs3MshYyAz8POZ\nsnSnL3A5Q5hK6CTmu5mSni6nkWNgJOJlthHzHjUeDyj1felCpcFjSq+NK/FbL5B2wApTNScwY/3L\noL2F5xoZKzZxi/T8bvr6H8kbJZUpeo+5vZUejC8CMWO4kots524sgbcn2tmjZuexL+7fu5vNrNC/\nD582P8ktN4eQq358W4HC7jUPIU/D4rYSE1yWpHVmiNwaFVPZyW6aAAmODo5InczAsLnHzwdx8CMU\nCaldFXdSzSyCp34EzD0XkmaEhKNQzzmqaW83d/br74wpxh2u/L0N6GnJaQafpFcnWjblzsQzZri7\nis5/xAEYQYT+qyr8Cb6kMRAAQiJAy+slxE+A2uzliS6XYCplLV4JSAI6Zu6IB+/VfKaZNepLCtB7\n9eREKdc9AGeEZrpFZweYmfTmG8Zk+/8Aith37g4ZiQKPT5+hLCGFVdepvZ4z0X3x09MGq5wbICGk\nLrdqOJeUCcqDm0F3UYk2ZB8zHfgm0CL/aSuMKlvxIh5mW9AtBTsUFUwtKR+iBcipdwfPTE+sFMnH\nNQ2LNmgj60eMGHzKUUFgZaw/Zqa3O4d44Tzr3wTElgvt5ED8Fo4oZhylx1tJnOPYM5Qpk8qiPsnS\nJ06yXVrz2t0oWsJvZC7F/60Rzr3xBJuBnPspbUPOdzaztnzMby6KcjjA1tZCVWeuL5n47zRLjahC\nYpMpflYHvIfQqcFwk4sJ8PKuul6uAOqZyV1LgF6AOILTckr2VQnwkEQT8stj/8gqnjJMhKOIw6BU\nst5PdGTPdzgBWf5IAHxRHDikTn6SFCX/hcglOM4t5vjYxeca5i+PHXpM1UGafW++C6fKF23sdWHp\neg+2sVITwKYgYqoxRHMFbPT3EYp2CwT0c0rkTWWdlOb5TaU1TOOcdKK/4BTNsQb0GO7e+/qmhzu2\nMYu3+yWnGB+0RjahMSjrLr/asBk2bcaywOgLzXhAbKJ544i/Pq5xRBvPrQKNZ18Ci4w5argN4tjZ\nojukx62u1WD+DRDScO68HdYHRC0j3GrXBwg+1q6+4Z7oY6k0rvQnNCJ6rLbdZq3oeY/3x/Au2Hac\naA+qgbUeokAhqCFweC6ELyQFVBijTFCqt9Y7eqmZFcwhHVqeXEax4EZiokFk4Uuv7qatLi+Duq3F\ny1rJnoww53WfHSF2VpTDhuZEq60VwfCqKNDu4GE+eTwClDC0zKpYcBqWc07Hdl60of2auwM3pgeS\nzbVYiC7v4syzlNv7czu/IPhtGR9xqh+sOUlYPyXIKllh0aoDl1a1YyfGr6sxEr2Y2HbldHqDwqq+\n9pxi29yMhBn7vMwXhKc9ToDHnaAoxPcBjW0e/PHSKsFx/TTn/RCggPe6nZo4ep9SkNDt4aJlYKiO\ncZvNiV52lzkn5UKnhEDBa8LcE3GFe4thGzG039OhJfmHrvs4PQjEmIeGQMYPqtO9I7Ao90q3IBu2\nwZJi23nAPj1TLFCWVm50m3rJYWmsFOcjBPMgHGrT8afJOuuYL7pUjy/brI1X2HhjuY8mPGvRnJbL\n6GP1cb0Oxf4c5JJhz+8tP+sZLGdZm1/altJq76Sxkr1BvksX9C04jcIYUDVE1efySAfA5HEhxJrH\nO+vBmMGJq9WO8t8KDHpXiUT9dtfhxC56NfhSkspRjyoiwpO9VvKG8NAldQT/OCL/BKZkjwtVUjn8\nBKUyfL+WNF9XbdHVYqtX0qp6LaBx4JJAXEi8D4qvErKOifYwZpYzzLzNl9ZtznfTVwnvoccL6T7O\nSx2gmSX9+w==";
        // This replaces the literal assigned just above with the result of StringCodec.decode, so
        // lookup() only ever sees the decoded text. Because this runs in the static initializer,
        // an exception thrown by decode would surface as an ExceptionInInitializerError on first
        // use of the class.
        lookupTable = StringCodec.decode("NKP3O24jIM6TPb3jhnmHd8eq16CU0rBnmFZ/RX8BbSCk+DtkEAc6gsCxGJ028hOTXtNpWNSyUp1T\nB9IYhKwfukTpB/e1tM+zfh8ZAXWLsAbJksFaRvIHnIK8Dy6+WnjG2QnmWnOZGcWybGt8iiqtkyOb\nYsPYdjlhQk1E4JBwSatHYCbxaFlRLVRdN4ep1DTqyFZyL+OqrfxYg5Pyq22pZsjAjyLGXqvT10wT\nE1xGgU82VUePSE+928fkmfHhOZS0XpdxaKQvLG1stck4SEMVpZihetGVRmLqLmvERlNtlMZXFJuc\nSOpu4aa1ydv2fXlPxmCA3podgjsERDDzyujuRa3y2Pk25ErlLBAE3RodOufcMYomqj9oJV21DQnp\n7lfRSKtuYX3V6aOdL/Pb7l8+pqx/B2C3+JQl//8j7fv7qsJGSf0M/Rl3wSMWHpCQAKNzlWTLO/dN\nuPiUoJE+C6uUYXcE+mDBj0XdZ+eXEdk4MXq8OLVGq1Kn7MgUtIbzoCbXkNjLUhd/KT+eEl0zhdrN\npCDLO0fkyPVUDT/w4KyQ0JG/ro1agTIpYWvRP+mJdEjCX8ZJgg83OkadKv3zEuQ1dLBoqsrnlMkv\nHpS3a442i8G0aYuupeL6QwHSs3Gx/JBUJSiUiF5mDEVC10khhFwMonqi04X3LwW3aw/xWJwFwbcW\n0oGmGLKbg5h2kUIMhfZJ28HHZ1a7ONHGriceBLCVGu2LYX8co07hdYjMkVfrvWhs0gJsGJmcE0q7\n7oKvazhgPmqxMXIMfLOy80oUU2nVNmMIS5Kjr1KYqUV1WX5Vt92iX6O3m22Ik4CHcCX+Io3tIgij\nIXnfClsGCQyXslZqJqzyIpb2budG/xFMVNJIU3OSUtGZeZ7FaKeeKeeOtBmA80eFYhAmc7jwzTHh\n9FCDZ0K0GVjlrtos789td1Mbdz7EdCPm44BhrCkdqOLoyTZCx0A4vYFeD3juc/cZUIoSeFgqvZGx\nr79zid8Ck71qhMAYUIZ1rqdnL1PRR6zmO32NhbJQ6u9jgUjxEv9Dsq+oc8ZCTry0S5NmdGcYpgjk\n0HmeH3VS/neY3k2UlrVOiyTi7wlS9adwaqZhfbAOL5QcEmopHF8wIno/Kr77m36n2x+Q/wk/rbM/\n/y6ulSLhftHF0DcsG75plxNcGdiua/j+LgY/5xCDjiY3P1POTcKblDkb2wPtVnFaCFBWe+RViThq\nGa+0UC8+XjaLeQEOaP5j//b0ly7UnJSL0E40JnKzdkWcvZZmiDHaC1ZZOc6F9t1m6YFL5YbYx0sE\nlX0tfL0O5p6IVHyowQv6SoeRVKM26ANnc+CFTdOtUWcm3hxdLUDuFPWNynursCcw2fvQPLJKUqgQ\nnGcprvWvlkmO4P5hxEwt0L1B+YsrknKlSpCUisfxcDd7tk/v7Lutwj8t+Mp2kadufIhYJFBMj/Ix\n76xf13KUi62+ZrR/ra0FsqOIKn/LERBoyP9bDrrsz+CQ9kDPD100ThjlzXvAYRtIuz7QUhxs91pm\nSY/2G/uKZLFq6Ar56g27rdiJVjGUXZlKaYbdccmoaDfJZv2lZDToa3YdfUhduJs60IWAvmZuQI/u\nu/gn50BcWLLRSzUySob9e5U5qzjF3zZG34HV/d2xJeM8OaKuwrAWP+IWSKnyn4I0QtxXdz2l81sU\nThw9Cjz0CH0v6eXFU5MQj6AUzCY4z3ShiOyoPS9QBd63rGgEaW0kLNTi96oXA0jNVk6FpcxL7E3p\nQ9qqANo1XW3JB7AfLWpgzOEh2Y6rMc2cqNDxKn7P7kBZLbn/Esb9esMN3xxBVXnWyCKcX4X5yUo3\nMsH2ZldjA6ZlA+V65OCKIWT+DUfG7+Lbes4Rn5qUjVbnjrYGxX3VY5PaizVwkjR58xdiAHb15lTF\nw1rS0WxHaqRG7cfRAsgvrIosNtMTOych7GylVLJVin9bYn862AQX25/GoewVYoOwERi3c/0mNytJ\nyLxyIZt0gsWREyPz2OuroUXHo42OWL8YmJ/bf9uQ+R/bX22qWbmN9nEYKqqCj8lTM+GH17jFEl6A\npowah2iRiUYr0FIOjr3VzIH2vlx+BuZMH2xDXinNuknSA7kguOJmSxVTIGVKmLAnFVGHJs5CANEK\ny75Y1L3VQEjYVnW/fiuw5kur1zzcEcd2ASvLXf4xLdzXOv4hSvHgUJICGxcQBy6OXTkHk2GTCUuW\nUGj55DWNsnSuETI++Oea450PI4NSVH276hoiq2v1HlO1pbf1WCGZOatp/aUU1naXPAqV3NpqMFUN\nRhVfcpIPgwi5M1dhw8VvjR3r3wdJGt/Nc8xXGCvAP29nZBVmHRkgTZVARA8BJpkUzjFST9HSPsyl\nRcPxZ2hv+yxARzeL/srPhdgSCfnGwpjm9Xuu8mcL1xhwjhKMe9vBML9vYVJdMMHCnVPdRrhIowUa\nM+jhRq8EKHnXncAWimZqiaLXjYTgD3HcXwUYjwl5+buKYTtgHiiVI756cWrpvAhRqR37/3cXtpc+\nPrF6Xjyzq+SfWSpJzZuj5DrQTuMhf8FTqaifYl1toDKXAf0gLNEorj7nfTgvoy6B3m9l5pVn/kST\nSipCSyED+mkyOA/2qonziMQgOy78fB/HHVuoKcfss73rYk8g+/OpayyzqvetEb/s/VicfzfuJqyZ\nYTKSDxVMwmArJ7zhd3rVEqrOsdCjRB7aY5iCYZT/KZlzkA/B0xyvewzWd+NlqHaUB1hGM0Y5v2uY\nW7w1riSiz78nXgy/8VJy1XLSpemi2Jw92TqpEAUSHd6rWPOcqP+UfdC1B5EJSruJZYvalhjUFcLA\nMJcKNooziz3okxtAfgObW6yiiMrkTf+O00ofqi1vwU4RG41nnUlkVZ7Qd/viB0a0U/bc3XB1tsUZ\n7nob+NWdlwkGkmyoE0T31HywRJiAX33N1D4FJg1BDQS/ozeenzJpjwuc8RgefDNS1GHMPU2/eZwZ\nS5KpYwk6bd40TiLPiYfAPwvGtKcHTWY4CWUK0na+ky4AAvo/gudq/gpW4o4yYx/7vg1YALaX+Qqy\nnVOUMxE/TKcy4ot1M6c1ubZdS9uWqq0j3zpE1gGofMmN2zRl9Y/EJaMz/fVigSsx4hZJl7F+IhzL\nSE12IwTKJ7yrMcXZrez3yOttYp/hqv2rpVqJ6fQIRuFtJRlFDnEBzGrNa6X6nMSyIMAQ594KTZ00\nVv6jauJOsnKtKSednbfgkxcw1AZ6wOet/+hroVsZqH+NAEi0latpYsRbudIc6P5JwFQhJmFGzfp3\nOvco56XsnOhS64WbpL+9/MP89mXVD1fsGmsCInUwKrPGEoZZHDupOcX0H58gXvtw6XxhB8uQioXk\nuvmWj3mXg2G2i7eF+u9obKqQtKsXM0/N2kdGUTWKZbaAQ+S0uIiFpwwSOA9qgH7P8If4iPrYIYub\nAPgh4Gyy5siecA6mbyFo6YyTQTvCZT/g3Y5Tfo4vxNNhvgg0CT3PFy4cms46M+QQxiarqRqHRwGX\nrGaYnuTFyUmQVNsOpXCakted/SR98gxikGq8yEAqgx0DgDeTefaSU8UxyZw4Ja7cxsBV3pG7hN8j\n//rv8Wrzrge5/Pb6f43PqBQiiUCXRUD3DBEOs9XUbDpZc5wolT9wXAVwScDfMvcgpIddoQ6BKZ9+\ntFLzE6fjAsBEsWHVEmJv0Hj/aK7cL6fj1u99kEwcEkKwloNxjpw6olGUhyRevJGlaFSDz0ZkaWCh\nwwxf1iNgYTLccaBw+8fwqtLlZpX+OIZKSsKJUw3J/MU0w/ceFOZwRuMG556WiyIs3MshYyAz8POZ\nsnSnL3A5Q5hK6CTmu5mSni6nkWNgJOJlthHzHjUeDyj1felCpcFjSq+NK/FbL5B2wApTNScwY/3L\noL2F5xoZKzZxi/T8bvr6H8kbJZUpeo+5vZUejC8CMWO4kots524sgbcn2tmjZuexL+7fu5vNrNC/\nD582P8ktN4eQq358W4HC7jUPIU/D4rYSE1yWpHVmiNwaFVPZyW6aAAmODo5InczAsLnHzwdx8CMU\nCaldFXdSzSyCp34EzD0XkmaEhKNQzzmqaW83d/br74wpxh2u/L0N6GnJaQafpFcnWjblzsQzZri7\nis5/xAEYQYT+qyr8Cb6kMRAAQiJAy+slxE+A2uzliS6XYCplLV4JSAI6Zu6IB+/VfKaZNepLCtB7\n9eREKdc9AGeEZrpFZweYmfTmG8Zk+/8Aith37g4ZiQKPT5+hLCGFVdepvZ4z0X3x09MGq5wbICGk\nLrdqOJeUCcqDm0F3UYk2ZB8zHfgm0CL/aSuMKlvxIh5mW9AtBTsUFUwtKR+iBcipdwfPTE+sFMnH\nNQ2LNmgj60eMGHzKUUFgZaw/Zqa3O4d44Tzr3wTElgvt5ED8Fo4oZhylx1tJnOPYM5Qpk8qiPsnS\nJ06yXVrz2t0oWsJvZC7F/60Rzr3xBJuBnPspbUPOdzaztnzMby6KcjjA1tZCVWeuL5n47zRLjahC\nYpMpflYHvIfQqcFwk4sJ8PKuul6uAOqZyV1LgF6AOILTckr2VQnwkEQT8stj/8gqnjJMhKOIw6BU\nst5PdGTPdzgBWf5IAHxRHDikTn6SFCX/hcglOM4t5vjYxeca5i+PHXpM1UGafW++C6fKF23sdWHp\neg+2sVITwKYgYqoxRHMFbPT3EYp2CwT0c0rkTWWdlOb5TaU1TOOcdKK/4BTNsQb0GO7e+/qmhzu2\nMYu3+yWnGB+0RjahMSjrLr/asBk2bcaywOgLzXhAbKJ544i/Pq5xRBvPrQKNZ18Ci4w5argN4tjZ\nojukx62u1WD+DRDScO68HdYHRC0j3GrXBwg+1q6+4Z7oY6k0rvQnNCJ6rLbdZq3oeY/3x/Au2Hac\naA+qgbUeokAhqCFweC6ELyQFVBijTFCqt9Y7eqmZFcwhHVqeXEax4EZiokFk4Uuv7qatLi+Duq3F\ny1rJnoww53WfHSF2VpTDhuZEq60VwfCqKNDu4GE+eTwClDC0zKpYcBqWc07Hdl60of2auwM3pgeS\nzbVYiC7v4syzlNv7czu/IPhtGR9xqh+sOUlYPyXIKllh0aoDl1a1YyfGr6sxEr2Y2HbldHqDwqq+\n9pxi29yMhBn7vMwXhKc9ToDHnaAoxPcBjW0e/PHSKsFx/TTn/RCggPe6nZo4ep9SkNDt4aJlYKiO\ncZvNiV52lzkn5UKnhEDBa8LcE3GFe4thGzG039OhJfmHrvs4PQjEmIeGQMYPqtO9I7Ao90q3IBu2\nwZJi23nAPj1TLFCWVm50m3rJYWmsFOcjBPMgHGrT8afJOuuYL7pUjy/brI1X2HhjuY8mPGvRnJbL\n6GP1cb0Oxf4c5JJhz+8tP+sZLGdZm1/altJq76Sxkr1BvksX9C04jcIYUDVE1efySAfA5HEhxJrH\nO+vBmMGJq9WO8t8KDHpXiUT9dtfhxC56NfhSkspRjyoiwpO9VvKG8NAldQT/OCL/BKZkjwtVUjn8\nBKUyfL+WNF9XbdHVYqtX0qp6LaBx4JJAXEi8D4qvErKOifYwZpYzzLzNl9ZtznfTVwnvoccL6T7O\nSx2gmSX9+w==");
    }

    /**
     * Synchronized on the class so two threads cannot both find the stored ID empty and each store
     * a different newly generated ID.
     */
    public static synchronized String getDeviceId(Context context){
        // Starts empty so that a failed preferences read falls through to generating and storing a
        // fresh ID.
        String deviceId = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences(QueryKeys.deviceIdKey, Context.MODE_PRIVATE);
            // The same string names both the preferences file and the key inside it, and a missing
            // key yields the default "", which triggers generation below.
            deviceId = prefs.getString(QueryKeys.deviceIdKey, "");
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Only an empty ID is replaced; a stored ID is returned unchanged, which keeps the
            // value stable across launches.
            if(deviceId.equals("")){
                try{
                    // getAdvertisingIdInfo is a blocking call and the library throws when it is
                    // called on the main thread. Any exception is printed and leaves deviceId as
                    // "".
                    deviceId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch(Exception e){
                    e.printStackTrace();
                }

                if(deviceId.equals("")){
                    try{
                        // A second, identical attempt. Its failure is silently ignored, and the
                        // UUID fallback below covers it.
                        deviceId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                    } catch(Exception e){ }
                }

                if(deviceId.equals("")){
                    // Last resort. The result looks like "uuid_" followed by the 36-character UUID
                    // text, so stored values show that no advertising ID was obtained.
                    deviceId = "uuid_"+UUID.randomUUID().toString();
                }

                // Storing the ID means later calls take the early path at the emptiness check and
                // skip the advertising-ID fetch.
                SharedPreferences.Editor editor = context.getSharedPreferences(QueryKeys.deviceIdKey, Context.MODE_PRIVATE).edit();
                editor.putString(QueryKeys.deviceIdKey,  deviceId);
                // commit writes to disk synchronously before the method returns, unlike apply.
                editor.commit();
            }
        } catch (Exception e){
        }
        // The ID is returned even if storing it failed, because the outer catch swallows the
        // error, so a later call may then generate a different value.
        return deviceId;
    }

    /**
     * Returns the value paired with from in lookupTable, or "" when no line matches.
     */
    public static String lookup(String from) {
        // The table is split again on every call, so its cost grows with the table size each time.
        String[] lines = lookupTable.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Trimming removes surrounding spaces and any trailing carriage return before the line
            // is split.
            String line = lines[i].trim();
            // Every line scanned before the match must contain a ';' followed by a non-empty
            // value: parts[1] is read before the key is compared. Anything after a second ';' is
            // dropped, so "a;b;c" yields key "a" and value "b".
            String[] parts = line.split(";");
            String key = parts[0];
            String value = parts[1];
            // The first matching line wins, so a duplicate key later in the table is never
            // returned; for example, line "a;b" with from "a" returns "b".
            if (key.equals(from)) {
                return value;
            }
        }
        // No match, including an empty from, gives "" rather than null.
        return "";
    }

    // A VPN brings up the "tun0" interface
    public static boolean isVpnConnected() {
        // Only the names of interfaces that are up are collected, so a configured but down "tun0"
        // does not count.
        ArrayList<String> interfaces = new ArrayList<String>();
        try {
            // getNetworkInterfaces can throw SocketException, and a null result would make
            // Collections.list throw; both are caught below.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.isUp()) {
                    interfaces.add(intf.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the check reports no VPN rather than propagating the error.
            return false;
        }
        // The match is exact and case-sensitive, so other tunnel names such as "tun1" return
        // false.
        return interfaces.contains("tun0");
    }

    /**
     * Returns the current offset of the device's default time zone as "+HH:MM", for example
     * "+05:30" or "-08:00".
     */
    public static String getUtcOffset() {
        // The GMT zone set on this Calendar does not affect the output, because getTime() returns
        // a bare instant and the formatter applies its own zone.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        // The "Z" pattern formats the offset in the default time zone as sign plus four digits,
        // such as "+0530", including any daylight-saving shift at the current moment.
        SimpleDateFormat format = new SimpleDateFormat("Z");
        String dateString = format.format(cal.getTime());
        // substring(0, 3) keeps the sign and hours, and substring(3, 5) keeps the minutes: "-0800"
        // becomes "-08" + ":" + "00".
        dateString = dateString.substring(0, 3) + ":" + dateString.substring(3, 5);
        return dateString;
    }

    /**
     * Returns true only while the stored marker is empty, and stores the marker on that call, so
     * later calls return false until the app data is cleared.
     */
    public static boolean isFirstLaunch(Context context) {
        boolean resp = false;
        SharedPreferences prefs = context.getSharedPreferences(QueryKeys.launchPrefs, Context.MODE_PRIVATE);
        // The key is the package name plus "first", so each package keeps its own marker in the
        // shared launch preferences file.
        if (prefs.getString(context.getPackageName()+"first", "").equals("")) {
            resp = true;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(context.getPackageName()+"first", "1");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a second call in the same process already sees "1".
            editor.apply();
        }
        return resp;
    }
}
