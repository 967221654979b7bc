#!/usr/bin/env python3
"""The Android steps of the build, run by Maven in generate-sources (pom.xml).

Puts each AAR's classes into target/classes (target/test-classes for test scope), hands the AARs'
res/ with the app's to Debian's aapt, which writes R and target/resources.ap_, gives each library
package an R that reads the app's ids, and tells Robolectric where the manifest and resources are.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

APP = 'com.solvanix.whitenoise'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = os.path.abspath('target')
GEN = T + '/generated-sources/r'


def patch_res(res):
    """Rewrites the three things aapt v1 rejects in newer AARs' resources."""
    for path in glob.glob(res + '/**/*.xml', recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<declare-styleable.*?</declare-styleable>',
                     lambda m: re.sub(r'<attr [^>]*name="android:[^>]*>',
                                            lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0)),
                     new, flags=re.S)
        if '/layout' in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def unpack(name, path, scope):
    out = f'{T}/aar/{name}'
    if not os.path.exists(out + '/.done'):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        dest = T + ('/test-classes' if scope == 'test' else '/classes')
        for jar in glob.glob(out + '/classes.jar') + glob.glob(out + '/libs/*.jar'):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest, [n for n in z.namelist() if not n.startswith('META-INF/')])
        if os.path.isdir(out + '/res'):
            patch_res(out + '/res')
        open(out + '/.done', 'w').close()
    return out


def main():
    res_dirs, packages = [], set()
    with open(T + '/aars.txt') as f:
        for line in f:
            m = re.match(r'\s*[^:\s]+:([^:]+):aar:[^:]+:(\w+):(\S+\.aar)', line)
            if not m:
                continue
            out = unpack(m.group(1), m.group(3), m.group(2))
            if m.group(2) == 'test':
                continue
            if os.path.isdir(out + '/res'):
                res_dirs += ['-S', out + '/res']
            with open(out + '/AndroidManifest.xml', encoding='utf-8') as mf:
                packages.add(re.search(r'package="([^"]+)"', mf.read()).group(1))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                    '-S', 'src/main/res', *res_dirs, '-I', FRAMEWORK, '-J', GEN, '-F', T + '/resources.ap_'],
                   check=True)
    # The app's R keeps its constants; its nested classes lose final so that each library's R can
    # extend them, and the libraries' own reads of R resolve to the same ids.
    r_path = f'{GEN}/{APP.replace(".", "/")}/R.java'
    with open(r_path, encoding='utf-8') as f:
        r_text = f.read().replace('public static final class', 'public static class')
    with open(r_path, 'w', encoding='utf-8') as f:
        f.write(r_text)
    kinds = re.findall(r'public static class (\w+) \{', r_text)
    for package in packages - {APP}:
        folder = f'{GEN}/{package.replace(".", "/")}'
        os.makedirs(folder, exist_ok=True)
        with open(folder + '/R.java', 'w', encoding='utf-8') as f:
            f.write(f'package {package};\npublic final class R {{\n'
                    + ''.join(f'    public static class {k} extends {APP}.R.{k} {{}}\n' for k in kinds) + '}\n')
    config = T + '/test-classes/com/android/tools'
    os.makedirs(config, exist_ok=True)
    with open(config + '/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                f'android_resource_apk={T}/resources.ap_\nandroid_custom_package={APP}\n')


if __name__ == '__main__':
    main()
